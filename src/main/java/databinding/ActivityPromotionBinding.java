/*
 * Holds the promotion screen's views as final fields, set only through the constructor. Unlike
 * ActivityEmvBinding it looks nothing up itself, so whoever builds it must find each view first
 * and pass it in.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of activity_promotion that PromotionActivity binds: the root, then its nine views in
 * the order the screen finds them.
 */
public final class ActivityPromotionBinding {
    /**
     * root is the layout's top view; the nine fields after it are in alphabetical order of name.
     */
    public final ConstraintLayout root;
    public final ImageView appImage;
    public final Button buttonEmf;
    public final ConstraintLayout contentLayout;
    public final TextView descriptionText;
    public final ConstraintLayout footerLayout;
    public final Button laterButton;
    public final ImageView titleImage;
    public final ConstraintLayout titleLayout;
    public final TextView titleText;

    /**
     * Arguments are matched by position, and several share a type: four ConstraintLayouts and
     * pairs of Buttons, ImageViews and TextViews. Swapping two of the same type still compiles but
     * binds the wrong views.
     */
    public ActivityPromotionBinding(ConstraintLayout root, ImageView appImage, Button buttonEmf,
            ConstraintLayout contentLayout, TextView descriptionText, ConstraintLayout footerLayout,
            Button laterButton, ImageView titleImage, ConstraintLayout titleLayout, TextView titleText) {
        this.root = root;
        this.appImage = appImage;
        this.buttonEmf = buttonEmf;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.footerLayout = footerLayout;
        this.laterButton = laterButton;
        this.titleImage = titleImage;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
    }
}
