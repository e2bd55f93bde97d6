// Stand-in for the Google Mobile Ads SDK's entry point (not served here). The SDK is started by the
// application (GlobalVal) through MobileAdsManager; a listener is told at once when it is ready, else queued.
package com.google.android.gms.ads;

import android.content.Context;

import adsclient.MobileAdsManager;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        MobileAdsManager manager = MobileAdsManager.getInstance();
        synchronized (manager.lock) {
            if (!manager.isInitialized) {
                manager.pendingListeners.add(listener);
                return;
            }
        }
        listener.onInitializationComplete(manager.getStatus());
    }
}
