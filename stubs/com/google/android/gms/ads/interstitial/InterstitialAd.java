// Stand-in for the Google Mobile Ads SDK's interstitial ad (not served here): a load fetches nothing and hands
// the callback a stand-in ad at once; showing it reports it closed at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    public final String adUnitId;

    public InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd(adUnitId));
    }

    /** Shows the ad; the stand-in has nothing to show, so it is closed at once. */
    public void show(Activity activity, Runnable onClosed) {
        onClosed.run();
    }
}
