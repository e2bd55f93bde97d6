// Stand-in for the Google Mobile Ads SDK's banner size under another version's name; see AdSize.
package a3;

import android.content.Context;

public class e_2 extends AdSize {
    public e_2(int width, int height) {
        super(width, height);
    }

    public static e_2 b(Context context, int width) {
        return new e_2(width, BANNER_HEIGHT);
    }
}
