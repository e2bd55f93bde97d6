package util;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Stores "dont_show_app_info" so MainActivity.onResume no longer shows the notice, then closes it.
 */
public class DontShowAgainListener extends DialogNoListener {
    private final SharedPreferences.Editor editor;

    public DontShowAgainListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editor.putBoolean("dont_show_app_info", true);
        editor.apply();
        super.onClick(dialog, which);
    }
}
