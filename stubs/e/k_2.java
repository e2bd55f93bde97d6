// Stand-in for AppCompat's activity base under another version's name; see e_2.
package e;

public class k_2 extends e_2 {
}
