package common;

import android.app.Activity;

/**
 * The EMV screen's name for the exit transition of helpers.TransitionHelper.
 */
public class TransitionHelper {
    public static void overrideExitTransition(Activity activity) {
        helpers.TransitionHelper.applyTransition(activity);
    }
}
