/*
 * Chooses one of two NFC listeners once, at construction, and hands every button tap to it, so the
 * dialog's which value never changes the action that runs.
 */
package common;

import android.app.Activity;
import android.content.DialogInterface;

import helpers.NfcCancelClickListener;
import helpers.NfcSettingsClickListener;

/**
 * The EMV screen's NFC-off dialog buttons: 0 opens the NFC settings, 1 cancels.
 */
public class AlertClick implements DialogInterface.OnClickListener {
    private final DialogInterface.OnClickListener listener;

    public AlertClick(Activity activity, int button) {
        // Any value but 0, not only 1, selects the cancel listener, which also finishes the
        // activity.
        listener = button == 0 ? new NfcSettingsClickListener(activity) : new NfcCancelClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onClick(dialog, which);
    }
}
