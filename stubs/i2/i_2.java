// Stand-in for Glide's center-crop transformation (a key, as Glide's transformations are); callers only pass it around.
package i2;

public final class i_2 implements y1.f_2 {
}
