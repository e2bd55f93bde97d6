// Stand-in for Glide's base request options: the flags the image-view load path reads.
package r2;

public abstract class a_2 implements Cloneable {

    /** Bit flags of the options that were set. */
    public int h;

    /** Whether a transformation may be applied. */
    public boolean u = true;

    /** Whether only scaling is applied. */
    public boolean F;

    /** Returns whether flag is set in flags. */
    public static boolean e(int flags, int flag) {
        return (flags & flag) != 0;
    }

    /** Returns a copy of these options. */
    public a_2 b_4() {
        try {
            return (a_2) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets the downsampling and transformation; the ImageView scales the drawable itself here. */
    public a_2 f(i2.l_2 strategy, y1.f_2 transformation) {
        return this;
    }

    /** Sets the cache signature; this stand-in keeps no cache. */
    public a_2 k(y1.f_2 key) {
        return this;
    }
}
