// Stand-in for Glide's fit-center transformation (a key, as Glide's transformations are); callers only pass it around.
package i2;

public final class q_2 implements y1.f_2 {
}
