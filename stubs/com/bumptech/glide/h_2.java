// Stand-in for Glide's request manager: the Glide instance and the context requests load through.
package com.bumptech.glide;

import android.content.Context;

public final class h_2 {

    /** Default options for animated drawable requests. */
    public static final r2.e_2 t = new r2.e_2();

    /** The Glide instance. */
    public final b_2 h;

    /** The context resources are resolved through. */
    public final Context i;

    public h_2(b_2 glide, Context context) {
        h = glide;
        i = context;
    }
}
