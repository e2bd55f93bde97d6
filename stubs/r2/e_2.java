// Stand-in for Glide's request options.
package r2;

public class e_2 extends a_2 {
}
