package keum.daniel25.nfcreader1;

import helpers.InitializationListener;

import android.app.Application;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.D8;
import com.google.android.gms.internal.ads.Je;
import com.google.android.gms.internal.ads.Pe;
import com.google.android.gms.internal.ads.d8;
import com.google.android.gms.internal.ads.wb;

import ads.AdRequestBuilder;
import ads.AdRequestWrapper;
import ads.AdSizeHolder;
import ads.RequestConfiguration;

import adsclient.InitializationCallback;
import adsclient.InitializationTask;
import adsclient.MobileAdsManager;
import adsclient.RequestConfigurationParcel;
import adsclient.AdsSettings;

import state.AppState;

/**
 * Application subclass whose public fields other classes read to build ads. Every field is set in
 * onCreate, so readers must not run before it.
 */
public final class GlobalVal extends Application {

    /* Other classes can access these values to create ADs.
     * They are initialized in onCreate */

    // constants and variables for google ads
    public boolean isTestMode = true;
    public String nativeAdUnitId, bannerAdUnitId, interstitialAdUnitId;
    public AdSizeHolder adSize;
    public AdRequestWrapper adRequest, nativeAdRequest;
    public AppState appState;
    public boolean isInitialized;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Initialize the mobile ads SDK
        InitializationListener listener = new InitializationListener();
        MobileAdsManager manager = MobileAdsManager.getInstance();
        // the SDK is started only once; later callers are queued or served directly
        boolean startInitialization = false;
        // Only the first caller starts the SDK. A caller arriving while it starts has its listener
        // queued. Once initialized, a caller only reads the status and its listener is never
        // added.
        synchronized (manager.lock) {
            if (manager.isInitializing) {
                manager.pendingListeners.add(listener);
            } else if (manager.isInitialized) {
                manager.getStatus();
            } else {
                manager.isInitializing = true;
                manager.pendingListeners.add(listener);
                startInitialization = true;
            }
        }
        // The setup below runs after manager.lock is released, so other callers checking state do
        // not wait on it.
        if (startInitialization) {
            synchronized (manager.settingsLock) {
                // A RemoteException from client setup is only logged. d8.a and SDK initialization
                // below still run.
                try {
                    manager.ensureClient(this);
                    manager.client.setInitializationHandler(new InitializationTask(manager));
                    manager.client.setAdapterCreator(new wb());
                    RequestConfiguration configuration = manager.requestConfiguration;
                    // The configuration is pushed only when at least one setting is not -1.
                    if (configuration.firstSetting != -1 || configuration.secondSetting != -1) {
                        try {
                            manager.client.setRequestConfiguration(new RequestConfigurationParcel(configuration));
                        } catch (RemoteException e) {
                            Pe.e("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e) {
                    Pe.h("MobileAdsSettingManager initialization failed", e);
                }
                d8.a(this);
                // The first matching branch wins, and both background paths also need the J9 flag.
                // Otherwise initializeSdk blocks this thread before the ad unit IDs below are set.
                if ((Boolean) D8.a.i() && (Boolean) AdsSettings.instance.flags.get(d8.J9)) {
                    Pe.b("Initializing on bg thread");
                    Je.a.execute(new InitializationCallback(manager, this, 0));
                } else if ((Boolean) D8.b.i() && (Boolean) AdsSettings.instance.flags.get(d8.J9)) {
                    Je.b.execute(new InitializationCallback(manager, this, 1));
                } else {
                    Pe.b("Initializing on calling thread");
                    manager.initializeSdk(this);
                }
            }
        }

        // initialize google ad unit IDs
        nativeAdUnitId = getString(R.string.real_native_ad_unit_id);
        bannerAdUnitId = getString(R.string.real_banner_ad_unit_id);
        interstitialAdUnitId = getString(R.string.real_interstitial_ad_unit_id);
        // the standard 320 x 50 dp banner that the EMV screen's banner takes
        adSize = new AdSizeHolder(320, 50);

        // Each wrapper gets its own builder, so the two requests share no builder.
        adRequest = new AdRequestWrapper(new AdRequestBuilder());
        nativeAdRequest = new AdRequestWrapper(new AdRequestBuilder());
    }
}
