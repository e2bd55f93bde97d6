// Stand-in for the Google Mobile Ads SDK's banner view under another version's name; see a3.AdView. The
// placeholder has nothing to destroy, pause or resume: it only records the last of these calls.
package f1;

import android.content.Context;

import a3.AdRequest;
import a3.AdView;

public class j_2 extends AdView {
    public String state = "created";

    public j_2(Context context) {
        super(context);
    }

    /** Loads the request (nothing is fetched). */
    public void b(AdRequest request) {
        a(request);
    }

    /** Destroy. */
    public void a() {
        state = "destroyed";
    }

    /** Pause. */
    public void c() {
        state = "paused";
    }

    /** Resume. */
    public void d() {
        state = "resumed";
    }
}
