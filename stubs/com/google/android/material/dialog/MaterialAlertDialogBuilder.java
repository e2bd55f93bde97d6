// Stand-in for Material's alert dialog builder: AppCompat's builder.
package com.google.android.material.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class MaterialAlertDialogBuilder extends AlertDialog.Builder {
    private final Context context;

    public MaterialAlertDialogBuilder(Context context) {
        super(context);
        this.context = context;
    }

    /** Sets the positive (OK) button's listener. */
    public MaterialAlertDialogBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
        P.mPositiveButtonText = context.getText(android.R.string.ok);
        P.mPositiveButtonListener = listener;
        return this;
    }
}
