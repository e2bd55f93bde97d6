// Stand-in for the Google Mobile Ads SDK's ad request under another version's name; see AdRequest.
package a3;

public class d_2 extends AdRequest {
    public d_2(a_2 builder) {
        super(builder);
    }

    public static class a_2 extends AdRequest.Builder {
    }
}
