// Stand-in for the Google Mobile Ads SDK's load error: field b is its message.
package a3;

public class j_2 {
    public final String b;

    public j_2(String message) {
        this.b = message;
    }
}
