package common;

import android.app.Activity;
import android.content.DialogInterface;

import helpers.Constants;

/**
 * The EMV screen's promotion dialog, yes button: opens the magnifier's store page.
 */
public final class PromotionClick implements DialogInterface.OnClickListener {
    private final Activity activity;

    public PromotionClick(int action, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Constants.openStorePage(activity, "com.example.magnifier");
        dialog.dismiss();
    }
}
