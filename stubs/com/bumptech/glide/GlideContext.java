// Stand-in for Glide's context; imageViewTargetFactory stands for its image-view target factory, which callers
// only null-check.
package com.bumptech.glide;

public final class GlideContext {

    /** The image-view target factory. */
    public final Object imageViewTargetFactory = new Object();
}
