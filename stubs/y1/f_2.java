// Stand-in for Glide's cache key type.
package y1;

public interface f_2 {
}
