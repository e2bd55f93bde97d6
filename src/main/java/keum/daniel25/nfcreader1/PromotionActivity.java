package keum.daniel25.nfcreader1;

import helpers.TransitionHelper;
import helpers.ButtonClickListener;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.B_2;

import com.bumptech.glide.e_2;
import com.google.android.gms.internal.ads.ie;

import base.BaseActivity;

/**
 * Screen whose views are bound by hand in onCreate. The back callback and exit transition are set
 * up here too.
 */
public final class PromotionActivity extends BaseActivity {

    // local constants and variables
    public ie binding;

    @Override
    public final void onCreate(Bundle s) {
        super.onCreate(s);

        // inflate the layout and bind its views
        View root = getLayoutInflater().inflate(2131427358, null, false);
        // missingId is set before each lookup, so on failure it still holds the ID whose lookup
        // returned null. The exception then names the first missing view.
        int missingId = 2131230806;
        ImageView firstImage = (ImageView) e_2.f(root, 2131230806);
        if (firstImage != null) {
            missingId = 2131230814;
            Button firstButton = (Button) e_2.f(root, 2131230814);
            if (firstButton != null) {
                missingId = 2131230861;
                ConstraintLayout firstLayout = (ConstraintLayout) e_2.f(root, 2131230861);
                if (firstLayout != null) {
                    missingId = 2131230864;
                    TextView firstText = (TextView) e_2.f(root, 2131230864);
                    if (firstText != null) {
                        missingId = 2131231009;
                        ConstraintLayout secondLayout = (ConstraintLayout) e_2.f(root, 2131231009);
                        if (secondLayout != null) {
                            missingId = 2131231097;
                            Button secondButton = (Button) e_2.f(root, 2131231097);
                            if (secondButton != null) {
                                missingId = 2131231249;
                                ImageView secondImage = (ImageView) e_2.f(root, 2131231249);
                                if (secondImage != null) {
                                    missingId = 2131231250;
                                    ConstraintLayout thirdLayout = (ConstraintLayout) e_2.f(root, 2131231250);
                                    if (thirdLayout != null) {
                                        missingId = 2131231252;
                                        TextView secondText = (TextView) e_2.f(root, 2131231252);
                                        if (secondText != null) {
                                            // The layout root must be a ConstraintLayout, or this
                                            // cast throws ClassCastException.
                                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                                            binding = new ie(rootLayout, firstImage, firstButton, firstLayout,
                                                    firstText, secondLayout, secondButton, secondImage,
                                                    thirdLayout, secondText);
                                            setContentView(rootLayout);
                                            getBackDispatcher().addCallback(this, backPressedCallback);

                                            // attach listeners to the buttons and views
                                            ((ImageView) binding.k).setOnClickListener(new ButtonClickListener(this, 0));
                                            ((Button) binding.l).setOnClickListener(new ButtonClickListener(this, 1));
                                            ((Button) binding.p).setOnClickListener(new ButtonClickListener(this, 2));
                                            // Returns once every view is found, so the throw below
                                            // runs only if a lookup returned null.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the resource name of missingId, not its raw number.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onPause() {
        super.onPause();

        // On API 34 and above the transition comes from TransitionHelper. Older versions use the
        // platform slide animations.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            TransitionHelper.applyTransition(this);
        else overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * The field initializer runs at construction, so this callback exists before onCreate
     * registers it.
     */
    public final B_2 backPressedCallback = new B_2(this, 3);
}
