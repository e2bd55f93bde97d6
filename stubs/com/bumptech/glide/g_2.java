// Stand-in for Glide's request builder: loads a drawable resource id into a view target.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.concurrent.Executor;

public final class g_2<T> extends r2.a_2 {

    /** The model to load: a drawable resource id. */
    public Object M;

    /** Whether a model was set. */
    public boolean O;

    /** The context the model is resolved through. */
    public final Context H;

    /** The Glide context. */
    public final d_2 K = new d_2();

    /** The class the loaded resource is delivered as. */
    public final Class<T> J;

    public g_2(b_2 glide, h_2 manager, Class<T> cls, Context ctx) {
        J = cls;
        H = ctx;
    }

    /** Applies the options; this stand-in has none that change a load. */
    public g_2<T> a(r2.e_2 options) {
        return this;
    }

    /** Resolves the resource id to a drawable and hands it to the target on the executor. */
    public void r(s2.e_2 target, Object listener, r2.a_2 options, Executor executor) {
        Drawable drawable = H.getDrawable((Integer) M);
        executor.execute(() -> target.setResource(drawable));
    }
}
