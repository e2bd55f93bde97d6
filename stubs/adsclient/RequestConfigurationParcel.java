// Stand-in for the Google Mobile Ads SDK's parcel that carries a request configuration to its service.
package adsclient;

import com.google.android.gms.ads.RequestConfiguration;

public class RequestConfigurationParcel {
    public final int firstSetting;
    public final int secondSetting;

    public RequestConfigurationParcel(RequestConfiguration configuration) {
        firstSetting = configuration.firstSetting;
        secondSetting = configuration.secondSetting;
    }
}
