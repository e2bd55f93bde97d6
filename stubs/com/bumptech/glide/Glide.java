// Stand-in for the Glide singleton: one per process, handing out request managers.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public final class Glide {

    private static final Glide instance = new Glide();

    /** Hands out the request manager for an activity. */
    public final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever(this);

    /** Returns the Glide singleton. */
    public static Glide get(Context context) {
        return instance;
    }
}
