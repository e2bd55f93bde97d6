// Stand-in for the Google Mobile Ads SDK's flag loader: it puts the default flag values into AdsSettings.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adsclient.AdsSettings;

public final class AdsFlags {
    /** Key of the flag that allows starting on a background thread. */
    public static final String BACKGROUND_INIT_ALLOWED = "init_on_background_thread";

    public static void load(Context context) {
        AdsSettings.instance.flags.putIfAbsent(BACKGROUND_INIT_ALLOWED, false);
    }
}
