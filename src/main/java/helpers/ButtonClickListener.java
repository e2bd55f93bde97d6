package helpers;

import android.app.Activity;
import android.view.View;

/**
 * The promotion screen's clicks: 0 the app image opens the magnifier's store page, 1 the EMF
 * button the EMF sound meter's, 2 "later" leaves the screen.
 */
public class ButtonClickListener implements View.OnClickListener {
    private final Activity activity;
    private final int action;

    public ButtonClickListener(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                Constants.openStorePage(activity, "com.example.magnifier");
                break;
            case 1:
                Constants.openStorePage(activity, "com.example.emfsoundmeter");
                break;
            default:
                activity.finish();
                break;
        }
    }
}
