package state;

/**
 * What the EMV screen keeps in GlobalVal.appState: the interstitial it loaded.
 */
public class AppState {
    public final j3.a_2 interstitialAd;

    public AppState(j3.a_2 interstitialAd) {
        this.interstitialAd = interstitialAd;
    }
}
