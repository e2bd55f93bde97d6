// Stand-in for Glide's request manager: the Glide instance and the context requests load through.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;

public final class RequestManager {

    /** Default options for animated drawable requests. */
    public static final RequestOptions DECODE_TYPE_GIF = new RequestOptions();

    /** The Glide instance. */
    public final Glide glide;

    /** The context resources are resolved through. */
    public final Context context;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }
}
