package helpers;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * NFC stays off, so the reader can't work: closes the dialog and the reader screen.
 */
public class NfcCancelClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public NfcCancelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
