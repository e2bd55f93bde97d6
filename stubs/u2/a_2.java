// Stand-in for Glide's signature key (night mode plus app version); callers only pass it around.
package u2;

public final class a_2 implements y1.f_2 {

    public a_2(int nightMode, y1.f_2 versionKey) {
    }
}
