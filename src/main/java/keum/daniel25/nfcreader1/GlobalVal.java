package keum.daniel25.nfcreader1;

import helpers.InitializationListener;

import android.app.Application;
import android.os.RemoteException;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdsExecutors;
import com.google.android.gms.internal.ads.AdsFlag;
import com.google.android.gms.internal.ads.AdsFlags;
import com.google.android.gms.internal.ads.AdsLogger;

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
    public AdSize adSize;
    public AdRequest adRequest, nativeAdRequest;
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
                // A RemoteException from client setup is only logged. Flag loading and SDK
                // initialization below still run.
                try {
                    manager.ensureClient(this);
                    manager.client.setInitializationHandler(new InitializationTask(manager));
                    manager.client.setAdapterCreator(new AdapterCreator());
                    RequestConfiguration configuration = manager.requestConfiguration;
                    // The configuration is pushed only when at least one setting is not -1.
                    if (configuration.firstSetting != -1 || configuration.secondSetting != -1) {
                        try {
                            manager.client.setRequestConfiguration(new RequestConfigurationParcel(configuration));
                        } catch (RemoteException e) {
                            AdsLogger.error("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e) {
                    AdsLogger.warning("MobileAdsSettingManager initialization failed", e);
                }
                AdsFlags.load(this);
                // The first matching branch wins, and both background paths also need the
                // BACKGROUND_INIT_ALLOWED flag. Otherwise initializeSdk blocks this thread before the ad
                // unit IDs below are set.
                if ((Boolean) AdsFlag.BACKGROUND_INIT.get() && (Boolean) AdsSettings.instance.flags.get(AdsFlags.BACKGROUND_INIT_ALLOWED)) {
                    AdsLogger.info("Initializing on bg thread");
                    AdsExecutors.BACKGROUND.execute(new InitializationCallback(manager, this, 0));
                } else if ((Boolean) AdsFlag.SECOND_BACKGROUND_INIT.get() && (Boolean) AdsSettings.instance.flags.get(AdsFlags.BACKGROUND_INIT_ALLOWED)) {
                    AdsExecutors.SECOND_BACKGROUND.execute(new InitializationCallback(manager, this, 1));
                } else {
                    AdsLogger.info("Initializing on calling thread");
                    manager.initializeSdk(this);
                }
            }
        }

        // initialize google ad unit IDs
        nativeAdUnitId = getString(R.string.real_native_ad_unit_id);
        bannerAdUnitId = getString(R.string.real_banner_ad_unit_id);
        interstitialAdUnitId = getString(R.string.real_interstitial_ad_unit_id);
        // the standard 320 x 50 dp banner that the EMV screen's banner takes
        adSize = new AdSize(320, 50);

        // Each request gets its own builder, so the two requests share no builder.
        adRequest = new AdRequest(new AdRequest.Builder());
        nativeAdRequest = new AdRequest(new AdRequest.Builder());
    }
}
