package common;

import android.app.Activity;
import android.util.Log;

import keum.daniel25.nfcreader1.GlobalVal;
import state.AppState;

/**
 * The EMV screen's interstitial load callback: keeps the loaded ad in GlobalVal.appState, which
 * a failed load clears.
 */
public class InterstitialClosed extends j3.b_2 {
    private final Activity activity;

    public InterstitialClosed(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void b(Object ad) {
        ((GlobalVal) activity.getApplication()).appState = new AppState((j3.a_2) ad);
    }

    @Override
    public void a(a3.j_2 adError) {
        Log.i("EmvCardReaderActivity", adError.b);
        ((GlobalVal) activity.getApplication()).appState = null;
    }
}
