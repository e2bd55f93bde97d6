// Stand-in for the Google Mobile Ads SDK's request configuration: -1 leaves a setting unset.
package com.google.android.gms.ads;

public class RequestConfiguration {
    public int firstSetting = -1;
    public int secondSetting = -1;
}
