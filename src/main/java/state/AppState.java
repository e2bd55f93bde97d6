package state;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * What the EMV screen keeps in GlobalVal.appState: the interstitial it loaded.
 */
public class AppState {
    public final InterstitialAd interstitialAd;

    public AppState(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }
}
