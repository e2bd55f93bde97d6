// Stand-in for the Google Mobile Ads SDK's initialization status: nothing reads its contents.
package f3;

public class InitializationStatus {
}
