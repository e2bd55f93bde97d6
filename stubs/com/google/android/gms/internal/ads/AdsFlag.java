// Stand-in for the Google Mobile Ads SDK's flags that choose a background start; both are off.
package com.google.android.gms.internal.ads;

public final class AdsFlag {
    public static final AdsFlag BACKGROUND_INIT = new AdsFlag(false);
    public static final AdsFlag SECOND_BACKGROUND_INIT = new AdsFlag(false);

    private final Object value;

    private AdsFlag(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
