package util;

import android.app.AlertDialog;

/**
 * The notice's show listener: its buttons are coloured as every dialog's are.
 */
public class NoticeShowListener extends ShowDialogListener {
    public NoticeShowListener(AlertDialog dialog) {
        super(dialog);
    }
}
