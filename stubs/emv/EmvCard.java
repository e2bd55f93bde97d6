// Stand-in for the EMV card-reading library's card record: the values read from a payment card.
package emv;

/**
 * One payment card as read over NFC; every field holds what the card answered, or null if it
 * did not send it.
 */
public class EmvCard {
    // Application id (tag 4F of the PPSE), in hex.
    public String aid;
    // Brand from the AID's registered application provider id, else the application label.
    public String brand;
    // Card number (PAN).
    public String cardNumber;
    // Expiry date as MM/YY.
    public String expireDate;
    // Application label (tag 50), e.g. "VISA CREDIT".
    public String cardType;
    // Track 2 equivalent data (tag 57), in hex.
    public String track2;

    @Override
    public String toString() {
        return "EmvCard{aid=" + aid + ", brand=" + brand + ", pan=" + cardNumber + ", expiry=" + expireDate
                + ", type=" + cardType + ", track2=" + track2 + "}";
    }
}
