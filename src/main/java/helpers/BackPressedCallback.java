package helpers;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import keum.daniel25.nfcreader1.GlobalVal;
import state.AppState;

/**
 * The screens' Back: 1 leaves the EMV screen for MainActivity through the interstitial that
 * GlobalVal.appState holds, if any; 3 leaves the promotion screen.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    private final Activity activity;
    private final int action;

    public BackPressedCallback(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void handleOnBackPressed() {
        if (action == 1) {
            AppState appState = ((GlobalVal) activity.getApplication()).appState;
            Constants.showInterstitialAd(activity, appState == null ? null : appState.interstitialAd);
        } else {
            activity.finish();
        }
    }
}
