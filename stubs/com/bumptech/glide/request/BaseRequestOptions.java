// Stand-in for Glide's base request options: the flags the image-view load path reads.
package com.bumptech.glide.request;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public abstract class BaseRequestOptions implements Cloneable {

    /** Bit flags of the options that were set. */
    public int fields;

    /** Whether a transformation may be applied. */
    public boolean isTransformationAllowed = true;

    /** Whether only scaling is applied. */
    public boolean isScaleOnlyOrNoTransform;

    /** Returns whether flag is set in flags. */
    public static boolean isSet(int flags, int flag) {
        return (flags & flag) != 0;
    }

    /** Returns a copy of these options. */
    @Override
    public BaseRequestOptions clone() {
        try {
            return (BaseRequestOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets the downsampling and transformation; the ImageView scales the drawable itself here. */
    public BaseRequestOptions optionalTransform(DownsampleStrategy strategy, Key transformation) {
        return this;
    }

    /** Sets the cache signature; this stand-in keeps no cache. */
    public BaseRequestOptions signature(Key key) {
        return this;
    }
}
