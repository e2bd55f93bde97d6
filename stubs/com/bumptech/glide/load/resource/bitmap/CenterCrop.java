// Stand-in for Glide's center-crop transformation (a key, as Glide's transformations are); callers only pass it around.
package com.bumptech.glide.load.resource.bitmap;

import com.bumptech.glide.load.Key;

public final class CenterCrop implements Key {
}
