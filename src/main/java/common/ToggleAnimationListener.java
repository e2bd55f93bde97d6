/*
 * Ties the toggle's checked state to an animation on the toggle itself. Each change to checked
 * loads the animation anew and starts it; each change to unchecked clears it.
 */
package common;

import android.app.Activity;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import keum.daniel25.nfcreader1.R;

/**
 * The EMV screen's toggle: checked, it runs the red_blue_toggle animation; unchecked, it stops it.
 */
public final class ToggleAnimationListener implements CompoundButton.OnCheckedChangeListener {
    private final Activity activity;

    public ToggleAnimationListener(Activity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            // The animation is reloaded from resources through the activity on every check.
            button.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.red_blue_toggle));
        } else {
            // Stops and detaches whatever animation is running on the button.
            button.clearAnimation();
        }
    }
}
