// Stand-in for the Google Mobile Ads SDK's ad request under the application's name; see a3.AdRequest.
package ads;

import a3.AdRequest;

public class AdRequestWrapper extends AdRequest {
    public AdRequestWrapper(AdRequestBuilder builder) {
        super(builder);
    }
}
