// Stand-in for Glide's context; c stands for its image-view target factory, which callers only null-check.
package com.bumptech.glide;

public final class d_2 {

    /** The image-view target factory. */
    public final Object c = new Object();
}
