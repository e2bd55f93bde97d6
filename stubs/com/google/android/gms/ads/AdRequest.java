// Stand-in for the Google Mobile Ads SDK's ad request (not served here): it carries nothing, as nothing is fetched.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
