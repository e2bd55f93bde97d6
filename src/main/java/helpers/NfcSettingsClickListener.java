package helpers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the NFC settings so the user can turn NFC on.
 */
public class NfcSettingsClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public NfcSettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
    }
}
