// Stand-in for the Google Mobile Ads SDK's settings manager (not served here). There is no ad network: once
// started, the SDK is ready at once and the listeners queued while it started are told so.
package adsclient;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAdsManager {
    private static final MobileAdsManager instance = new MobileAdsManager();

    public final Object lock = new Object();
    public final Object settingsLock = new Object();
    public boolean isInitializing;
    public boolean isInitialized;
    public final ArrayList<OnInitializationCompleteListener> pendingListeners = new ArrayList<>();
    public final RequestConfiguration requestConfiguration = new RequestConfiguration();
    public Client client;

    public static MobileAdsManager getInstance() {
        return instance;
    }

    public InitializationStatus getStatus() {
        return new InitializationStatus();
    }

    public void ensureClient(Context context) throws RemoteException {
        if (client == null) {
            client = new Client();
        }
    }

    /** Nothing is fetched, so the client reports the SDK ready at once through its handler. */
    public void initializeSdk(Context context) {
        client.initializationHandler.run();
    }

    /** The SDK's service as the application sees it. */
    public static final class Client {
        Runnable initializationHandler;
        Object adapterCreator;
        RequestConfigurationParcel requestConfiguration;

        public void setInitializationHandler(InitializationTask handler) throws RemoteException {
            initializationHandler = handler;
        }

        public void setAdapterCreator(Object adapterCreator) throws RemoteException {
            this.adapterCreator = adapterCreator;
        }

        public void setRequestConfiguration(RequestConfigurationParcel configuration) throws RemoteException {
            requestConfiguration = configuration;
        }
    }
}
