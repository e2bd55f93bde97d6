// Stand-in for the Google Mobile Ads SDK's ad request builder under another version's name; see a3.AdRequest.
package f1;

import a3.AdRequest;

public class f_2 extends AdRequest.Builder {
}
