// Stand-in for the Google Mobile Ads SDK's settings: its flag values by key (AdsFlags.load fills the defaults).
package adsclient;

import java.util.HashMap;

public class AdsSettings {
    public static final AdsSettings instance = new AdsSettings();

    public final HashMap<String, Object> flags = new HashMap<>();
}
