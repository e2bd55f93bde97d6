// Stand-in for the Google Mobile Ads SDK's initialization status under another version's name.
package f3;

public class b_2 extends InitializationStatus {
}
