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
import android.os.RemoteException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.io.IOException;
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
     *  answer gives the reply to a command, or null for a tag that doesn't answer. The first tech is
     *  the connected one (Robolectric's connect() doesn't mark it), and an "ndefmsg" extra is what an
     *  NDEF read returns. */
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
        Tag tag = new Tag(uid, techs, extras, 1, 0L, service);
        tag.setConnectedTechnology(techs[0]);
        return tag;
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

    /** IsoDep as Android runs it: commands go to the tag's service (Robolectric's own shadow answers
     *  from a queue of its instance, which the app's code creates out of a test's reach). */
    @Implements(IsoDep.class)
    public static class ServiceIsoDep extends ShadowIsoDep {
        @RealObject
        private IsoDep isoDep;

        @Override
        @Implementation
        protected byte[] transceive(byte[] data) throws IOException {
            try {
                return isoDep.getTag().getTagService().transceive(1, data, true).getResponseOrThrow();
            } catch (RemoteException e) {
                throw new IOException(e);
            }
        }
    }
}
