// Stand-in for Glide's request manager retriever.
package com.bumptech.glide.manager;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class RequestManagerRetriever {

    private final Glide glide;

    public RequestManagerRetriever(Glide glide) {
        this.glide = glide;
    }

    /** Returns a request manager bound to the activity. */
    public RequestManager get(Activity activity) {
        return new RequestManager(glide, activity);
    }
}
