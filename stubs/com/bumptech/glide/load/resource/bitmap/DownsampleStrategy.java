// Stand-in for Glide's downsample strategies; callers only pass them around.
package com.bumptech.glide.load.resource.bitmap;

public final class DownsampleStrategy {

    /** Fit center. */
    public static final DownsampleStrategy FIT_CENTER = new DownsampleStrategy();

    /** Center inside. */
    public static final DownsampleStrategy CENTER_INSIDE = new DownsampleStrategy();

    /** Center outside. */
    public static final DownsampleStrategy CENTER_OUTSIDE = new DownsampleStrategy();
}
