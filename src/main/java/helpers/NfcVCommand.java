package helpers;

/**
 * An addressed ISO 15693 custom command: flags, command code, IC manufacturer code, then the
 * 8-byte UID in the order Tag.getId() gives it.
 */
public class NfcVCommand {
    // Address flag (0x20) and high data rate (0x02).
    private static final byte FLAGS = 0x22;

    private final byte command;
    private final byte manufacturer;
    private byte[] uid = new byte[0];

    public NfcVCommand(byte command, byte manufacturer) {
        this.command = command;
        this.manufacturer = manufacturer;
    }

    public void setUid(byte[] id) {
        uid = id;
    }

    public byte[] toBytes() {
        byte[] frame = new byte[3 + uid.length];
        frame[0] = FLAGS;
        frame[1] = command;
        frame[2] = manufacturer;
        System.arraycopy(uid, 0, frame, 3, uid.length);
        return frame;
    }
}
