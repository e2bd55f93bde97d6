package c2;

import android.app.Activity;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import keum.daniel25.nfcreader1.R;

/**
 * The EMV screen's toggle (case 1): checked, it runs the red_blue_toggle animation; unchecked,
 * it stops it.
 */
public final class a_2 implements CompoundButton.OnCheckedChangeListener {
    private final Activity activity;

    public a_2(Activity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            button.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.red_blue_toggle));
        } else {
            button.clearAnimation();
        }
    }
}
