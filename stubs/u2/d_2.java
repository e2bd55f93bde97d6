// Stand-in for Glide's version key; callers only pass it around.
package u2;

public final class d_2 implements y1.f_2 {

    public d_2(String version) {
    }
}
