// Stand-in for Glide's animated (GIF) drawable type; only its class is used.
package com.bumptech.glide.load.resource.gif;

import android.graphics.drawable.Drawable;

public abstract class GifDrawable extends Drawable {
}
