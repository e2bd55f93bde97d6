// Stand-in for the Google Mobile Ads SDK's interstitial ad (not served here): a load fetches nothing and hands
// the callback a stand-in ad at once; showing it reports it closed at once.
package j3;

import android.app.Activity;
import android.content.Context;

import a3.AdRequest;

public class a_2 {
    public final String adUnitId;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, AdRequest request, b_2 callback) {
        callback.b(new a_2(adUnitId));
    }

    /** Shows the ad; the stand-in has nothing to show, so it is closed at once. */
    public void show(Activity activity, Runnable onClosed) {
        onClosed.run();
    }
}
