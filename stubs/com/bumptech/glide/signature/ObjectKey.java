// Stand-in for Glide's version key; callers only pass it around.
package com.bumptech.glide.signature;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {

    public ObjectKey(String version) {
    }
}
