// Stand-in for the Google Mobile Ads SDK's flag loader: it puts the default flag values into AdsSettings.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adsclient.AdsSettings;

public final class d8 {
    /** Key of the flag that allows starting on a background thread. */
    public static final String J9 = "init_on_background_thread";

    public static void a(Context context) {
        AdsSettings.instance.flags.putIfAbsent(J9, false);
    }
}
