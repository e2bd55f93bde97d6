// Stand-in for the Google Mobile Ads SDK's ad request under another version's name; see a3.AdRequest.
package f1;

import a3.AdRequest;

public class g_2 extends AdRequest {
    public g_2(f_2 builder) {
        super(builder);
    }
}
