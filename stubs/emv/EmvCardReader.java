// Stand-in for the EMV card-reading library's reader: reads a contactless payment card over
// IsoDep with ISO 7816-4 APDUs (PPSE, SELECT, GET PROCESSING OPTIONS, READ RECORD) and BER-TLV.
package emv;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class EmvCardReader {

    /** The stand-in reads every card the same way, whatever kind is asked for. */
    public EmvCardReader(int kind) {
    }

    /** Outcome of one read: the card, or null when the card could not be read. */
    public static class Result {
        public final EmvCard card;

        Result(EmvCard card) {
            this.card = card;
        }
    }

    /** Reads the tag as an EMV card; the result's card stays null for non-IsoDep tags and failed reads. */
    public Result readCard(Tag tag) {
        EmvCard card = null;
        IsoDep iso = IsoDep.get(tag);
        if (iso != null) {
            try (IsoDep io = iso) {
                io.connect();
                card = read(io);
            } catch (IOException e) {
                // Card left the field or answered with an error status word: no card.
            }
        }
        return new Result(card);
    }

    // Walks PPSE -> application -> GPO -> AFL records and picks the card fields from the answers.
    static EmvCard read(IsoDep iso) throws IOException {
        byte[] aid = find(send(iso, select("2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII))), 0x4F);
        if (aid == null) {
            return null;
        }
        byte[] fci = send(iso, select(aid));
        // PDOL: tag/length pairs; the command template carries that many zero bytes.
        byte[] pdol = find(fci, 0x9F38);
        int n = 0;
        for (int i = 0; pdol != null && i < pdol.length; ) {
            if ((pdol[i++] & 0x1F) == 0x1F) {
                while ((pdol[i++] & 0x80) != 0) {
                    // further tag bytes
                }
            }
            n += pdol[i++] & 0xFF;
        }
        byte[] gpo = new byte[n + 8];
        gpo[0] = (byte) 0x80;
        gpo[1] = (byte) 0xA8;
        gpo[4] = (byte) (n + 2);
        gpo[5] = (byte) 0x83;
        gpo[6] = (byte) n;
        byte[] po = send(iso, gpo);
        // Format 2 (77) carries the AFL in 94; format 1 (80) is AIP (2 bytes) then the AFL.
        byte[] afl = find(po, 0x94);
        if (afl == null) {
            byte[] f1 = find(po, 0x80);
            afl = f1 == null ? new byte[0] : Arrays.copyOfRange(f1, 2, f1.length);
        }
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        all.write(fci, 0, fci.length);
        all.write(po, 0, po.length);
        // AFL entries: SFI << 3, first record, last record, offline-auth record count.
        for (int i = 0; i + 3 < afl.length; i += 4) {
            for (int r = afl[i + 1] & 0xFF; r <= (afl[i + 2] & 0xFF); r++) {
                byte[] rec = send(iso, new byte[]{0x00, (byte) 0xB2, (byte) r, (byte) ((afl[i] & 0xF8) | 4), 0x00});
                all.write(rec, 0, rec.length);
            }
        }
        byte[] data = all.toByteArray();
        byte[] pan = find(data, 0x5A);
        byte[] t2 = find(data, 0x57);
        if (pan == null && t2 == null) {
            return null;
        }
        EmvCard card = new EmvCard();
        card.aid = hex(aid);
        card.track2 = t2 == null ? null : hex(t2);
        int sep = card.track2 == null ? -1 : card.track2.indexOf('D');
        // PAN is padded with F to whole bytes; track 2 is PAN 'D' YYMM service code ...
        card.cardNumber = pan != null ? hex(pan).replace("F", "") : card.track2.substring(0, sep);
        byte[] exp = find(data, 0x5F24);
        String yymm = exp != null ? hex(exp) : sep >= 0 ? card.track2.substring(sep + 1) : null;
        card.expireDate = yymm == null ? null : yymm.substring(2, 4) + "/" + yymm.substring(0, 2);
        byte[] label = find(data, 0x50);
        card.cardType = label == null ? null : new String(label, StandardCharsets.ISO_8859_1).trim();
        switch (card.aid.substring(0, 10)) {
            case "A000000003": card.brand = "Visa"; break;
            case "A000000004": card.brand = "Mastercard"; break;
            case "A000000025": card.brand = "American Express"; break;
            case "A000000065": card.brand = "JCB"; break;
            case "A000000152": card.brand = "Discover"; break;
            case "A000000333": card.brand = "UnionPay"; break;
            default: card.brand = card.cardType;
        }
        return card;
    }

    // SELECT by name: 00 A4 04 00 Lc name 00.
    static byte[] select(byte[] name) {
        byte[] apdu = new byte[name.length + 6];
        apdu[1] = (byte) 0xA4;
        apdu[2] = 0x04;
        apdu[4] = (byte) name.length;
        System.arraycopy(name, 0, apdu, 5, name.length);
        return apdu;
    }

    // Sends one APDU; returns the answer without its status word, which must be 9000.
    static byte[] send(IsoDep iso, byte[] apdu) throws IOException {
        byte[] r = iso.transceive(apdu);
        int n = r.length - 2;
        if (n < 0 || r[n] != (byte) 0x90 || r[n + 1] != 0) {
            throw new IOException("Status word not 9000");
        }
        return Arrays.copyOf(r, n);
    }

    /** Depth-first search of BER-TLV data for a tag (e.g. 0x9F38); returns its value or null. */
    static byte[] find(byte[] d, int tag) {
        return find(d, 0, d.length, tag);
    }

    private static byte[] find(byte[] d, int i, int end, int tag) {
        while (i + 1 < end) {
            boolean constructed = (d[i] & 0x20) != 0;
            int t = d[i++] & 0xFF;
            if ((t & 0x1F) == 0x1F) {
                do {
                    t = (t << 8) | (d[i] & 0xFF);
                } while ((d[i++] & 0x80) != 0);
            }
            int len = d[i++] & 0xFF;
            if (len > 0x80) {
                int k = len & 0x7F;
                for (len = 0; k > 0; k--) {
                    len = (len << 8) | (d[i++] & 0xFF);
                }
            }
            if (i + len > end) {
                return null;
            }
            if (t == tag) {
                return Arrays.copyOfRange(d, i, i + len);
            }
            byte[] v = constructed ? find(d, i, i + len, tag) : null;
            if (v != null) {
                return v;
            }
            i += len;
        }
        return null;
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02X", x));
        }
        return s.toString();
    }
}
