/*
 * Builds and shows a fresh About dialog on every tap, with the app name as title and the about
 * text as message; the activity passed in is the dialog's context.
 */
package common;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import keum.daniel25.nfcreader1.R;

/**
 * The EMV screen's About button: shows what the app does.
 */
public final class AboutClick implements View.OnClickListener {
    private final Activity activity;

    public AboutClick(int action, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null listener is enough for OK, since AlertDialog closes itself after any of its
        // buttons is tapped.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.about)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
