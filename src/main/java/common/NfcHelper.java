package common;

import android.nfc.Tag;
import android.nfc.tech.NfcV;

import helpers.Constants;
import helpers.NfcVCommand;
import helpers.SystemInfo;

import java.io.IOException;
import java.util.Arrays;

/** The EMV reader's names for the NFC helpers; most hand on to Constants. */
public class NfcHelper {

    public static String bytesToHex(byte[] data) {
        return Constants.toHex(data);
    }

    public static String toHexSpaced(byte[] data) {
        return Constants.toHexString(data);
    }

    public static SystemInfo readSystemInfo(Tag tag) {
        return Constants.getSystemInfo(tag);
    }

    /** Reads blockCount blocks from block 0. */
    public static byte[] readBlock(Tag tag, int blockCount) throws IOException {
        return Constants.readMultipleBlocks(tag, 0, blockCount);
    }

    /**
     * Sends the NXP EAS alarm query (0xA5, manufacturer 0x04) to the tag's connected NfcV.
     * Returns the answer without its first (flags) byte, or null for an answer of one byte or less
     * or when the tag does not answer.
     */
    public static byte[] readEasAlarm(Tag tag) {
        NfcVCommand easCommand = new NfcVCommand((byte) 0xA5, (byte) 0x04);
        easCommand.setUid(tag.getId());
        try {
            byte[] response = NfcV.get(tag).transceive(easCommand.toBytes());
            return response.length > 1 ? Arrays.copyOfRange(response, 1, response.length) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The UID bytes last to first as colon-separated upper-case hex, e.g. {0x04, 0xA1, 0x0F} gives "0F:A1:04". */
    public static String reversedHex(byte[] id) {
        StringBuilder hex = new StringBuilder();
        for (int i = id.length - 1; i >= 0; i--) {
            hex.append(String.format("%02X", id[i]));
            if (i > 0) hex.append(':');
        }
        return hex.toString();
    }
}
