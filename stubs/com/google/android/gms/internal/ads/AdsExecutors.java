// Stand-in for the Google Mobile Ads SDK's executors for a background start.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdsExecutors {
    public static final Executor BACKGROUND = Executors.newSingleThreadExecutor();
    public static final Executor SECOND_BACKGROUND = Executors.newSingleThreadExecutor();
}
