/*
 * When the dialog's positive button is pressed, opens the decision wheel's store page through
 * Constants.openStorePage, then runs the inherited no-button handling on the same dialog.
 */
package util;

import android.app.Activity;
import android.content.DialogInterface;

import helpers.Constants;

/**
 * Opens the decision wheel's store page and closes the dialog.
 */
public class WheelYesListener extends DialogNoListener {
    private final Activity activity;

    public WheelYesListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Constants.openStorePage(activity, "com.example.decisionwheel");
        // Runs after the store page is requested, so the dialog is handled only once the page is
        // on its way.
        super.onClick(dialog, which);
    }
}
