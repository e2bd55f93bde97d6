// Stand-in for the Google Mobile Ads SDK's initialization listener.
package f3;

public interface OnInitializationCompleteListener {
    void a(InitializationStatus initializationStatus);
}
