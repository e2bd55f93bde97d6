// Stand-in for Glide's bitmap image-view target.
package com.bumptech.glide.request.target;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class BitmapImageViewTarget extends ViewTarget {

    public BitmapImageViewTarget(ImageView view) {
        super(view);
    }

    /** Draws the drawable into a bitmap of its intrinsic size (at least 1 px) and shows that. */
    @Override
    public void setResource(Drawable resource) {
        int width = Math.max(1, resource.getIntrinsicWidth());
        int height = Math.max(1, resource.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        resource.setBounds(0, 0, width, height);
        resource.draw(new Canvas(bitmap));
        view.setImageBitmap(bitmap);
    }
}
