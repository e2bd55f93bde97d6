package util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

/**
 * Colours the dialog's buttons once it shows: the positive one green, the negative one grey.
 */
public class ShowDialogListener implements DialogInterface.OnShowListener {
    private final AlertDialog dialog;

    public ShowDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface d) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.rgb(46, 125, 50));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.DKGRAY);
    }
}
