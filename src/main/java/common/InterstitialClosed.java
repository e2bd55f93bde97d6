/*
 * Takes the result of an interstitial ad load and stores it in the application object.
 * BackPressedCallback later reads it there to decide whether an ad plays on leaving; the activity
 * only serves to reach that application.
 */
package common;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import keum.daniel25.nfcreader1.GlobalVal;
import state.AppState;

/**
 * The EMV screen's interstitial load callback: keeps the loaded ad in GlobalVal.appState, which
 * a failed load clears.
 */
public class InterstitialClosed extends InterstitialAdLoadCallback {
    private final Activity activity;

    public InterstitialClosed(Activity activity, int kind) {
        this.activity = activity;
    }

    /**
     * A new AppState replaces any earlier one, so only the latest loaded ad is kept.
     */
    @Override
    public void onAdLoaded(InterstitialAd ad) {
        ((GlobalVal) activity.getApplication()).appState = new AppState(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // The message is logged under the EmvCardReaderActivity tag; with appState null, Back then
        // leaves without an ad.
        Log.i("EmvCardReaderActivity", adError.getMessage());
        ((GlobalVal) activity.getApplication()).appState = null;
    }
}
