// Stand-in for Glide's app version signature cache.
package u2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class b_2 {

    /** Version keys by package name. */
    public static final ConcurrentMap<String, y1.f_2> a = new ConcurrentHashMap<>();
}
