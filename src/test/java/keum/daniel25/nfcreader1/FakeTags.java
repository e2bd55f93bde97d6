package keum.daniel25.nfcreader1;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.nfc.tech.IsoDep;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Tags made here and delivered as Android delivers them: each command is answered by a function. */
final class FakeTags {
    /** Every command the tags received, in order. */
    static final List<byte[]> sent = new ArrayList<>();

    static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) result[i] = (byte) values[i];
        return result;
    }

    /** A device with NFC hardware, on or off; call before the activity is built. */
    static void nfc(boolean enabled) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(enabled);
    }

    /** A tag of the given technologies (android.nfc.tech.TagTechnology numbers) and their extras;
     *  answer gives the reply to a command, or null for a tag that doesn't answer. An "ndefmsg" extra
     *  is what an NDEF read returns. */
    static Tag tag(byte[] uid, int[] techs, Bundle[] extras, Function<byte[], byte[]> answer) {
        NdefMessage ndef = null;
        for (Bundle bundle : extras) {
            if (bundle.containsKey("ndefmsg")) ndef = bundle.getParcelable("ndefmsg");
        }
        final NdefMessage message = ndef;
        INfcTag service = (INfcTag) Proxy.newProxyInstance(FakeTags.class.getClassLoader(), new Class<?>[] {INfcTag.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "transceive":
                            sent.add((byte[]) args[1]);
                            byte[] reply = answer.apply((byte[]) args[1]);
                            return new TransceiveResult(reply == null ? TransceiveResult.RESULT_TAGLOST
                                    : TransceiveResult.RESULT_SUCCESS, reply);
                        case "getMaxTransceiveLength":
                            return 253;
                        case "isTagUpToDate":
                            return true;
                        case "isNdef":
                            return message != null;
                        case "ndefRead":
                            return message;
                        default:
                            return method.getReturnType() == boolean.class ? false
                                    : method.getReturnType() == int.class ? 0 : null;
                    }
                });
        return new Tag(uid, techs, extras, 1, 0L, service);
    }

    /** A MIFARE Classic card's answers: key A authentication (0x60) opens a sector, except the locked
     *  one; a block read (0x30) answers only in the open sector. */
    static Function<byte[], byte[]> classic(int lockedSector) {
        int[] open = {-1};
        return q -> {
            if (q[0] == 0x60) open[0] = q[1] / 4 == lockedSector ? -1 : q[1] / 4;
            return q[0] == 0x60 && open[0] >= 0 ? new byte[0] : q[0] == 0x30 && q[1] / 4 == open[0] ? new byte[16] : null;
        };
    }

    static Bundle extras(Object... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            String key = (String) keysAndValues[i];
            if (value instanceof byte[]) bundle.putByteArray(key, (byte[]) value);
            else if (value instanceof Short) bundle.putShort(key, (Short) value);
            else if (value instanceof Byte) bundle.putByte(key, (Byte) value);
            else if (value instanceof Integer) bundle.putInt(key, (Integer) value);
            else bundle.putParcelable(key, (NdefMessage) value);
        }
        return bundle;
    }

    /** The intent that foreground dispatch delivers for this tag. */
    static Intent intent(Tag tag, NdefMessage... messages) {
        Intent intent = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED);
        intent.putExtra(NfcAdapter.EXTRA_TAG, tag);
        intent.putExtra(NfcAdapter.EXTRA_ID, tag.getId());
        if (messages.length > 0) intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, messages);
        return intent;
    }

    /** Tag technologies as Android runs them (robolectric.properties): connect, close and transceive go
     *  to the tag's service, and one technology at a time is connected (Robolectric's own shadows
     *  neither mark the tag nor reach its service). */
    @Implements(className = "android.nfc.tech.BasicTagTechnology")
    public static class RealTagTechnology {
    }

    @Implements(IsoDep.class)
    public static class RealIsoDep {
    }
}
