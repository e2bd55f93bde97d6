/*
 * Drives MainActivity under Robolectric: the banner placeholder, keep-screen-on, starting the
 * reader, the more-apps drawer with its store links and share chooser, the promotion dialog, the
 * notice dialog, and back handling. open sets the notice preference before building the activity,
 * because the notice decision is made during setup. The tap helpers idle the main looper after
 * each click, so posted work has finished before assertions run. Store links are checked as Play
 * Store view intents that point at the app's ID.
 */
package keum.daniel25.nfcreader1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import com.google.android.gms.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private ActivityController<MainActivity> c;

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /**
     * The "don't show" flag is written before build, because the notice is decided on resume
     * during setup.
     */
    private MainActivity open(boolean notice) {
        prefs("nfcreader1_appInfo").edit().putBoolean("dont_show_app_info", !notice).commit();
        c = Robolectric.buildActivity(MainActivity.class).setup();
        return c.get();
    }

    private static void tap(MainActivity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void tap(AlertDialog d, int which) {
        d.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sends both key down and key up, so handlers that act on either half of the press are
     * reached.
     */
    private static void back(MainActivity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void assertStorePage(MainActivity a, String app) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("com.android.vending", i.getPackage());
        assertEquals(STORE + app, i.getDataString());
    }

    @Test
    public void opensWithBannerPlaceholderAndKeepsScreenOn() {
        MainActivity a = open(false);
        FrameLayout ads = a.findViewById(R.id.ad_view);
        assertEquals(1, ads.getChildCount());
        AdView ad = (AdView) ads.getChildAt(0);
        assertEquals(a.getString(R.string.real_banner_ad_unit_id), ad.adUnitId);
        assertTrue(ad.adSize.width > 0 && ad.adSize.height > 0);
        // The placeholder is already sized and has a request before any ad loads.
        assertTrue(ad.request != null && ad.getHeight() > 0);
        int flags = a.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void startReaderOpensReaderAndClosesLauncherWithTransition() {
        MainActivity a = open(false);
        tap(a, R.id.start_reader_activity_layout);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Opening the reader sets the from_left_in enter and from_right_out exit transitions.
        assertEquals(R.anim.from_left_in, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.from_right_out, shadowOf(a).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void moreAppsDrawerOpensStorePagesAndClosesByButtonOrBack() {
        MainActivity a = open(false);
        View drawer = a.findViewById(R.id.LeftDrawer);
        assertFalse(drawer.isShown());
        tap(a, R.id.moreAppsLayout);
        assertTrue(drawer.isShown());
        ListView lv = a.findViewById(R.id.ListView);
        String[] apps = {"com.example.emf_soundmeter", "org.techtown.magnifier", "com.example.lightmeter"};
        // Drawer positions 0, 1 and 2 map in order to the three package IDs.
        for (int p = 0; p < 3; p++) {
            lv.performItemClick(lv.getChildAt(p), p, p);
            assertStorePage(a, apps[p]);
        }
        tap(a, R.id.close_button_drawer);
        assertFalse(drawer.isShown());
        tap(a, R.id.moreAppsLayout);
        // Back with the drawer open only closes the drawer. The activity keeps running and the
        // interstitial flag stays set.
        prefs("setInterstitialAd").edit().putBoolean("setFlag", true).commit();
        back(a);
        assertFalse(drawer.isShown());
        assertFalse(a.isFinishing());
        assertTrue(prefs("setInterstitialAd").getBoolean("setFlag", false));
    }

    @Test
    public void drawerShareOffersAppNameAndLinkThroughChooser() {
        MainActivity a = open(false);
        tap(a, R.id.moreAppsLayout);
        tap(a, R.id.share_button_drawer);
        Intent ch = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, ch.getAction());
        assertEquals(a.getString(R.string.share_message_for_app), ch.getStringExtra(Intent.EXTRA_TITLE));
        Intent s = ch.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, s.getAction());
        assertEquals("text/plain", s.getType());
        assertEquals("NFC Reader: " + STORE + "com.example.nfcreader1", s.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void promotionDialogYesOpensWheelStorePageNoCloses() {
        MainActivity a = open(false);
        tap(a, R.id.sound_vibration_promotion_layout);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.pr_title_compass_decision_wheel), shadowOf(d).getTitle().toString());
        // The positive button opens the wheel's store page and dismisses the dialog. The negative
        // button only dismisses it.
        tap(d, AlertDialog.BUTTON_POSITIVE);
        assertStorePage(a, "com.example.decisionwheel");
        assertFalse(d.isShowing());
        tap(a, R.id.sound_vibration_promotion_layout);
        d = ShadowAlertDialog.getLatestAlertDialog();
        tap(d, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(d.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void noticeShowsOnEachResumeUntilDontShowAgain() {
        MainActivity a = open(true);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals(a.getString(R.string.app_notice_title), shadowOf(d).getTitle().toString());
        // The positive button closes the notice for now, but the next resume builds a new one.
        tap(d, AlertDialog.BUTTON_POSITIVE);
        assertFalse(d.isShowing());
        c.pause().resume();
        AlertDialog d2 = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(d, d2);
        assertTrue(d2.isShowing());
        // The negative button saves dont_show_app_info, so the next resume shows no new dialog and
        // the latest dialog is still d2.
        tap(d2, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(d2.isShowing());
        assertTrue(prefs("nfcreader1_appInfo").getBoolean("dont_show_app_info", false));
        c.pause().resume();
        assertSame(d2, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backWithDrawerClosedClearsInterstitialFlagAndFinishes() {
        MainActivity a = open(false);
        prefs("setInterstitialAd").edit().putBoolean("setFlag", true).commit();
        back(a);
        // Back with the drawer closed sets the flag to false, which the default of true in the
        // check would otherwise hide.
        assertFalse(prefs("setInterstitialAd").getBoolean("setFlag", true));
        assertTrue(a.isFinishing());
    }
}
