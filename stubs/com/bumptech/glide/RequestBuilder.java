// Stand-in for Glide's request builder: loads a drawable resource id into a view target.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.ViewTarget;

import java.util.concurrent.Executor;

public final class RequestBuilder<TranscodeType> extends BaseRequestOptions {

    /** The model to load: a drawable resource id. */
    public Object model;

    /** Whether a model was set. */
    public boolean isModelSet;

    /** The context the model is resolved through. */
    public final Context context;

    /** The Glide context. */
    public final GlideContext glideContext = new GlideContext();

    /** The class the loaded resource is delivered as. */
    public final Class<TranscodeType> transcodeClass;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        this.transcodeClass = transcodeClass;
        this.context = context;
    }

    /** Applies the options; this stand-in has none that change a load. */
    public RequestBuilder<TranscodeType> apply(BaseRequestOptions options) {
        return this;
    }

    /** Resolves the resource id to a drawable and hands it to the target on the executor. */
    public void into(ViewTarget target, Object listener, BaseRequestOptions options, Executor executor) {
        Drawable drawable = context.getDrawable((Integer) model);
        executor.execute(() -> target.setResource(drawable));
    }
}
