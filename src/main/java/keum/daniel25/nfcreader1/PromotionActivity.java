/*
 * Builds the promotion screen from its layout and wires up its clicks and back handling. onCreate
 * inflates the layout and looks up each required child view in a fixed order. Only when all nine
 * are found does it create the binding, show the root and attach listeners. The first view that is
 * missing stops creation with an exception naming that view. Click and back handling go to helper
 * objects that get this activity plus a code: 0, 1 and 2 for the three clickable views and 3 for
 * back presses.
 */
package keum.daniel25.nfcreader1;

import helpers.TransitionHelper;
import helpers.ButtonClickListener;
import helpers.BackPressedCallback;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import databinding.ActivityPromotionBinding;

import base.BaseActivity;

public final class PromotionActivity extends BaseActivity {

    // local constants and variables
    public ActivityPromotionBinding binding;

    @Override
    public final void onCreate(Bundle s) {
        super.onCreate(s);

        // inflate the layout and bind its views
        View root = getLayoutInflater().inflate(R.layout.activity_promotion, null, false);
        // missingId is set to each view's ID just before that view is looked up, so when a lookup
        // returns null it already holds the right ID; for example, if later_button is absent, the
        // exception names later_button.
        int missingId = R.id.app_image;
        ImageView firstImage = ViewBindings.findChildViewById(root, R.id.app_image);
        if (firstImage != null) {
            missingId = R.id.button_emf;
            Button firstButton = ViewBindings.findChildViewById(root, R.id.button_emf);
            if (firstButton != null) {
                missingId = R.id.content_layout;
                ConstraintLayout firstLayout = ViewBindings.findChildViewById(root, R.id.content_layout);
                if (firstLayout != null) {
                    missingId = R.id.description_text;
                    TextView firstText = ViewBindings.findChildViewById(root, R.id.description_text);
                    if (firstText != null) {
                        missingId = R.id.footer_layout;
                        ConstraintLayout secondLayout = ViewBindings.findChildViewById(root, R.id.footer_layout);
                        if (secondLayout != null) {
                            missingId = R.id.later_button;
                            Button secondButton = ViewBindings.findChildViewById(root, R.id.later_button);
                            if (secondButton != null) {
                                missingId = R.id.title_image;
                                ImageView secondImage = ViewBindings.findChildViewById(root, R.id.title_image);
                                if (secondImage != null) {
                                    missingId = R.id.title_layout;
                                    ConstraintLayout thirdLayout = ViewBindings.findChildViewById(root, R.id.title_layout);
                                    if (thirdLayout != null) {
                                        missingId = R.id.title_text;
                                        TextView secondText = ViewBindings.findChildViewById(root, R.id.title_text);
                                        if (secondText != null) {
                                            // The cast assumes the layout's root element is a
                                            // ConstraintLayout, and the binding is given that root
                                            // followed by the nine views in lookup order.
                                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                                            binding = new ActivityPromotionBinding(rootLayout, firstImage, firstButton, firstLayout,
                                                    firstText, secondLayout, secondButton, secondImage,
                                                    thirdLayout, secondText);
                                            setContentView(rootLayout);
                                            // The callback is registered only after
                                            // setContentView, once every view has been found; it
                                            // is a field initialized when the activity is
                                            // constructed, so it already exists here.
                                            getBackDispatcher().addCallback(this, backPressedCallback);

                                            // attach listeners to the buttons and views
                                            binding.appImage.setOnClickListener(new ButtonClickListener(this, 0));
                                            binding.buttonEmf.setOnClickListener(new ButtonClickListener(this, 1));
                                            binding.laterButton.setOnClickListener(new ButtonClickListener(this, 2));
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
        // Reached only when one of the lookups returned null; getResourceName turns the numeric ID
        // into its full resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onPause() {
        super.onPause();

        // On Android 14 (UPSIDE_DOWN_CAKE) and later the helper applies the transition; older
        // versions use the platform slide-in-left and slide-out-right animations.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            TransitionHelper.applyTransition(this);
        else overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Created with the activity and code 3, which is the code used for back presses.
     */
    public final BackPressedCallback backPressedCallback = new BackPressedCallback(this, 3);
}
