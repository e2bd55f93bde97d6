// Stand-in for the Google Mobile Ads SDK's initialization listener under another version's name.
package f3;

public interface c_2 {
    void a(b_2 initializationStatus);
}
