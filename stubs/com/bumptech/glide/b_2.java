// Stand-in for the Glide singleton: one per process, handing out request managers.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public final class b_2 {

    private static final b_2 instance = new b_2();

    /** Hands out the request manager for an activity. */
    public final Retriever m = new Retriever();

    /** Returns the Glide singleton. */
    public static b_2 b(Context context) {
        return instance;
    }

    /** Stand-in for Glide's request manager retriever. */
    public final class Retriever {

        /** Returns a request manager bound to the activity. */
        public h_2 c(Activity activity) {
            return new h_2(b_2.this, activity);
        }
    }
}
