// Stand-in for the Google Mobile Ads SDK's interstitial ad under another version's name; see j3.a_2.
package q1;

import android.content.Context;

import a3.AdRequest;
import j3.b_2;

public class a_2 extends j3.a_2 {
    public a_2(String adUnitId) {
        super(adUnitId);
    }

    public static void a(Context context, String adUnitId, AdRequest request, b_2 callback) {
        j3.a_2.a(context, adUnitId, request, callback);
    }
}
