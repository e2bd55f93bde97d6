// Stand-in for Glide's downsample strategies; callers only pass them around.
package i2;

public final class l_2 {

    /** Fit center. */
    public static final l_2 a = new l_2();

    /** Center inside. */
    public static final l_2 b = new l_2();

    /** Center outside. */
    public static final l_2 c = new l_2();
}
