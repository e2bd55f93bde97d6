// Stand-in for Glide's signature key (night mode plus app version); callers only pass it around.
package com.bumptech.glide.signature;

import com.bumptech.glide.load.Key;

public final class AndroidResourceSignature implements Key {

    public AndroidResourceSignature(int nightMode, Key versionKey) {
    }
}
