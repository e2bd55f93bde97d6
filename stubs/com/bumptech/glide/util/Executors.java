// Stand-in for Glide's executors.
package com.bumptech.glide.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class Executors {

    private static final Executor MAIN_THREAD_EXECUTOR = command -> {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    /** Runs commands on the main thread: at once when already there, else posted to it. */
    public static Executor mainThreadExecutor() {
        return MAIN_THREAD_EXECUTOR;
    }
}
