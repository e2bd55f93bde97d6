// Stand-in for the Google Mobile Ads SDK's flags that choose a background start; both are off.
package com.google.android.gms.internal.ads;

public final class D8 {
    public static final D8 a = new D8(false);
    public static final D8 b = new D8(false);

    private final Object value;

    private D8(Object value) {
        this.value = value;
    }

    public Object i() {
        return value;
    }
}
