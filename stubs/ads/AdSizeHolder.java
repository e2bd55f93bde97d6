// Stand-in for the Google Mobile Ads SDK's banner size under the application's name; see a3.AdSize.
package ads;

import a3.AdSize;

public class AdSizeHolder extends AdSize {
    public AdSizeHolder(int width, int height) {
        super(width, height);
    }
}
