package p1;

import android.app.Activity;
import android.content.DialogInterface;

import helpers.Constants;

/**
 * The EMV screen's promotion dialog, yes button (case 3): opens the magnifier's store page.
 */
public final class g_2 implements DialogInterface.OnClickListener {
    private final Activity activity;

    public g_2(int action, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Constants.openStorePage(activity, "com.example.magnifier");
        dialog.dismiss();
    }
}
