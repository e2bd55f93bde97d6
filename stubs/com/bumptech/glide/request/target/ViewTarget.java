// Stand-in for Glide's image-view target base: shows a loaded drawable in its ImageView.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class ViewTarget {

    /** The view the loaded image goes into. */
    protected final ImageView view;

    protected ViewTarget(ImageView view) {
        this.view = view;
    }

    /** Shows the loaded drawable in the view. */
    public abstract void setResource(Drawable resource);
}
