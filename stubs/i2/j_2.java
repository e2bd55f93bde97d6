// Stand-in for Glide's center-inside transformation (a key, as Glide's transformations are); callers only pass it around.
package i2;

public final class j_2 implements y1.f_2 {
}
