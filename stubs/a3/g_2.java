// Stand-in for the Google Mobile Ads SDK's banner view under another version's name; see AdView.
package a3;

import android.content.Context;

public class g_2 extends AdView {
    public g_2(Context context) {
        super(context);
    }
}
