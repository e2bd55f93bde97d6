package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.nfc.Tag;
import android.nfc.tech.NfcV;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import keum.daniel25.nfcreader1.MainActivity;

import java.io.IOException;
import java.util.Arrays;

/**
 * Hex formatting and ISO 15693 reads shared by the reader screens. The ISO 15693 reads go through
 * NfcV.get(tag), so the caller must have connected an NfcV of the same tag first.
 */
public class Constants {

    /** "0x" and the upper-case hex of all bytes, e.g. {0x2F, 0xB3} gives "0x2FB3"; null for null. */
    public static String toHex(byte[] data) {
        if (data == null) return null;
        StringBuilder hex = new StringBuilder("0x");
        for (byte b : data) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /** Upper-case hex bytes separated by spaces, e.g. "2F B3"; null for null. */
    public static String toHexString(byte[] data) {
        if (data == null) return null;
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            if (hex.length() > 0) hex.append(' ');
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /**
     * Sends an addressed Get System Information (0x2B) and parses the answer: response flags, info
     * flags, UID, then DSFID, AFI, memory size and IC reference, each only when its info flag bit
     * is set. Returns null when the tag does not answer or answers with the error flag.
     */
    public static SystemInfo getSystemInfo(Tag tag) {
        byte[] response;
        try {
            response = NfcV.get(tag).transceive(addressedFrame((byte) 0x2B, tag.getId(), 0));
        } catch (IOException e) {
            return null;
        }
        if ((response[0] & 0x01) != 0) return null;

        int infoFlags = response[1];
        int i = 10; // past the response flags, the info flags and the 8-byte UID
        SystemInfo info = new SystemInfo();
        if ((infoFlags & 0x01) != 0) info.dsfid = response[i++];
        if ((infoFlags & 0x02) != 0) info.afi = response[i++];
        if ((infoFlags & 0x04) != 0) {
            info.blockCount = (response[i++] & 0xFF) + 1;
            info.blockSize = (response[i++] & 0x1F) + 1;
        }
        if ((infoFlags & 0x08) != 0) info.icReference = response[i];
        return info;
    }

    /**
     * Reads count blocks starting at block first with an addressed Read Multiple Blocks (0x23) and
     * returns their data without the response flags byte.
     */
    public static byte[] readMultipleBlocks(Tag tag, int first, int count) throws IOException {
        byte[] command = addressedFrame((byte) 0x23, tag.getId(), 2);
        command[command.length - 2] = (byte) first;
        command[command.length - 1] = (byte) (count - 1); // the command takes the count minus one
        byte[] response = NfcV.get(tag).transceive(command);
        return Arrays.copyOfRange(response, 1, response.length);
    }

    /**
     * An ISO 15693 request with the address and high data rate flags (0x22), the command code and
     * the UID, followed by room for the given number of parameter bytes.
     */
    private static byte[] addressedFrame(byte command, byte[] uid, int parameters) {
        byte[] frame = new byte[2 + uid.length + parameters];
        frame[0] = 0x22;
        frame[1] = command;
        System.arraycopy(uid, 0, frame, 2, uid.length);
        return frame;
    }

    /**
     * Leaves the activity for MainActivity. A loaded interstitial is shown first, once until
     * MainActivity's Back clears "setFlag" in the "setInterstitialAd" preferences.
     */
    public static void showInterstitialAd(final Activity activity, InterstitialAd ad) {
        Runnable toMain = new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            }
        };
        SharedPreferences preferences = activity.getSharedPreferences("setInterstitialAd", Context.MODE_PRIVATE);
        if (ad != null && !preferences.getBoolean("setFlag", false)) {
            preferences.edit().putBoolean("setFlag", true).apply();
            ad.show(activity, toMain);
        } else {
            toMain.run();
        }
    }

    /** Opens an app's page in the Play Store app, as the drawer items do. */
    public static void openStorePage(Context context, String appId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
        intent.setPackage("com.android.vending");
        context.startActivity(intent);
    }
}
