// Stand-in for the Google Mobile Ads SDK's initialization status: nothing reads its contents.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
