// Stand-in for Glide's thread utilities.
package v2;

import android.os.Looper;

public final class j_2 {

    /** Throws unless called on the main thread. */
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }
}
