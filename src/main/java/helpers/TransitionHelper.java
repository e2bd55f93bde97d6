package helpers;

import android.app.Activity;

/**
 * The exit transition on API 34 and above, the same slide that older versions get through
 * overridePendingTransition.
 */
public class TransitionHelper {
    public static void applyTransition(Activity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
