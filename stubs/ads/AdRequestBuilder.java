// Stand-in for the Google Mobile Ads SDK's ad request builder under the application's name; see a3.AdRequest.
package ads;

import a3.AdRequest;

public class AdRequestBuilder extends AdRequest.Builder {
}
