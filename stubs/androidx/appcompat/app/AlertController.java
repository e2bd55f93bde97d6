// Stand-in for AppCompat's alert controller: only its dialog parameters are used.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {

    /** The icon, title, message and the two buttons' texts and listeners of a dialog being built. */
    public static class AlertParams {
        public int mIconId;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
    }
}
