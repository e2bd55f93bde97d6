// Stand-in for the Google Mobile Ads SDK's entry point under another version's name; see MobileAds.
package a3;

import android.content.Context;

import f3.b_2;
import f3.c_2;

public class l_2 {
    public static void a(Context context, c_2 listener) {
        MobileAds.a(context, status -> listener.a((b_2) status));
    }
}
