/*
 * Checks the application's startup: the three ad unit IDs come from the real ID strings, two
 * distinct ad requests exist, the banner size is 320 by 50, and the ads SDK ends up initialized.
 * The second test covers a listener that arrives while the SDK is still starting: it must wait in
 * the manager's queue and be notified once initializeSdk finishes.
 */
package keum.daniel25.nfcreader1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import adsclient.MobileAdsManager;
import helpers.InitializationListener;

@RunWith(RobolectricTestRunner.class)
public class GlobalValTest {

    @Test
    public void startSetsAdUnitIdsRequestsAndSize() {
        GlobalVal app = (GlobalVal) RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.real_native_ad_unit_id), app.nativeAdUnitId);
        assertEquals(app.getString(R.string.real_banner_ad_unit_id), app.bannerAdUnitId);
        assertEquals(app.getString(R.string.real_interstitial_ad_unit_id), app.interstitialAdUnitId);
        assertNotNull(app.adRequest);
        assertNotSame(app.adRequest, app.nativeAdRequest);
        assertEquals(320, app.adSize.width);
        assertEquals(50, app.adSize.height);
        assertTrue(MobileAdsManager.getInstance().isInitialized);
    }

    @Test
    public void listenerArrivingWhileSdkStartsIsQueuedAndToldWhenItEnds() {
        GlobalVal app = (GlobalVal) RuntimeEnvironment.getApplication();
        MobileAdsManager manager = MobileAdsManager.getInstance();
        // Puts the shared manager back into the "starting" state, so the repeated onCreate must
        // queue its listener instead of calling it.
        manager.isInitialized = false;
        manager.isInitializing = true;
        app.onCreate();
        assertEquals(1, manager.pendingListeners.size());
        assertTrue(manager.pendingListeners.get(0) instanceof InitializationListener);

        ShadowLog.clear();
        // Finishing initialization empties the queue, and the queued listener logs under the
        // GlobalVal tag.
        manager.initializeSdk(app);
        assertTrue(manager.isInitialized);
        assertTrue(manager.pendingListeners.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("GlobalVal").get(0).msg.contains("initialized"));
    }
}
