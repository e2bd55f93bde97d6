// Stand-in for the Google Mobile Ads SDK's initialization handler: when the SDK is ready it marks the manager
// initialized and tells every queued listener.
package adsclient;

import java.util.ArrayList;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class InitializationTask implements Runnable {
    private final MobileAdsManager manager;

    public InitializationTask(MobileAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ArrayList<OnInitializationCompleteListener> listeners;
        synchronized (manager.lock) {
            manager.isInitializing = false;
            manager.isInitialized = true;
            listeners = new ArrayList<>(manager.pendingListeners);
            manager.pendingListeners.clear();
        }
        for (OnInitializationCompleteListener listener : listeners) {
            listener.onInitializationComplete(manager.getStatus());
        }
    }
}
