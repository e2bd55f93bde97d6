// Stand-in for Glide's image-view target base: shows a loaded drawable in its ImageView.
package s2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class e_2 {

    /** The view the loaded image goes into. */
    protected final ImageView view;

    protected e_2(ImageView view) {
        this.view = view;
    }

    /** Shows the loaded drawable in the view. */
    public abstract void setResource(Drawable resource);
}
