// Stand-in for the EMV card-reading library's card record: the values read from a payment card.
package y2;

/**
 * One payment card as read over NFC; every field holds what the card answered, or null if it
 * did not send it.
 */
public class b_2 {
    // Application id (tag 4F of the PPSE), in hex.
    public String k;
    // Brand from the AID's registered application provider id, else the application label.
    public String l;
    // Card number (PAN).
    public String m;
    // Expiry date as MM/YY.
    public String n;
    // Application label (tag 50), e.g. "VISA CREDIT".
    public String o;
    // Track 2 equivalent data (tag 57), in hex.
    public String p;

    @Override
    public String toString() {
        return "EmvCard{aid=" + k + ", brand=" + l + ", pan=" + m + ", expiry=" + n
                + ", type=" + o + ", track2=" + p + "}";
    }
}
