/*
 * Robolectric tests drive ReaderActivity with fake NFC tags from FakeTags and check what it shows:
 * list groups, text views, dialogs, toasts, the clipboard and started intents. Each test calls
 * start() first, because scan, slix, classic and started all use the controller field c that
 * start() sets. start() also clears FakeTags.sent, so a test's frame checks see only its own
 * commands. A scan is sent to the activity as a new intent, and its list is read back as one list
 * of rows per group.
 */
package keum.daniel25.nfcreader1;

import static keum.daniel25.nfcreader1.FakeTags.bytes;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import helpers.Constants;

@RunWith(RobolectricTestRunner.class)
public class ReaderActivityTest {
    private static final byte[] SLIX = bytes(0xA1, 0xB2, 0xC3, 0xD4, 0x0E, 0x01, 0x04, 0xE0);
    /**
     * UID is the hex of SLIX with a leading space, so it can follow command bytes in the expected
     * frames ("22 2B" + UID). REV holds the same bytes reversed, and SERIAL holds them in order.
     */
    private static final String UID = " A1 B2 C3 D4 0E 01 04 E0", REV = "◉ UID (reversed Hex): E0:04:01:0E:D4:C3:B2:A1",
            SERIAL = "Card serial: 0xA1B2C3D40E0104E0";
    /**
     * Controller of the activity built by the latest start(); an earlier activity is no longer
     * reachable through it.
     */
    private ActivityController<ReaderActivity> c;

    /**
     * setup() runs create, start and resume, so the NFC-off dialog or the foreground dispatch
     * already exists when this returns.
     */
    private ReaderActivity start(boolean nfcOn) {
        FakeTags.nfc(nfcOn);
        FakeTags.sent.clear();
        c = Robolectric.buildActivity(ReaderActivity.class).setup();
        return c.get();
    }

    /**
     * Extras are one Bundle per tech, in the same order as techs; answer receives each command
     * frame sent to the tag and returns its reply.
     */
    private static Tag tag(byte[] uid, int[] techs, Function<byte[], byte[]> answer, Bundle... extras) {
        return FakeTags.tag(uid, techs, extras, answer);
    }

    /**
     * Fails unless every group is expanded after a scan. Each row list holds the group header at
     * index 0, then its children.
     */
    private List<List<String>> scan(Tag t, NdefMessage... m) {
        c.newIntent(FakeTags.intent(t, m));
        ExpandableListAdapter ad = c.get().tagList.getExpandableListAdapter();
        List<List<String>> groups = new ArrayList<>();
        for (int g = 0; g < ad.getGroupCount(); g++) {
            assertTrue(c.get().tagList.isGroupExpanded(g));
            List<String> rows = new ArrayList<>(List.of((String) ad.getGroup(g)));
            for (int i = 0; i < ad.getChildrenCount(g); i++) rows.add((String) ad.getChild(g, i));
            groups.add(rows);
        }
        return groups;
    }

    /**
     * Scans a tag whose only tech is 5 and routes replies by command byte q[1]: 0x2B gets info,
     * 0xA5 gets eas, any other command gets blocks.
     */
    private String slix(byte[] info, byte[] eas, byte[] blocks) {
        List<String> r = scan(tag(SLIX, new int[] {5}, q -> q[1] == 0x2B ? info : q[1] == (byte) 0xA5 ? eas : blocks,
                new Bundle())).get(1);
        // Group 1 is the NfcV group. Its rows 0 to 5 (Technology, ISO 15693, IC Manufacture, Tag
        // Type, Response Flags, Max Transceive Length) are skipped, so the full-info case starts
        // at Number of Blocks.
        return r.subList(6, r.size()).toString();
    }

    /**
     * Pops the next started intent; it is null when nothing was started, which the drawer test
     * relies on.
     */
    private Intent started() {
        return shadowOf(c.get()).getNextStartedActivity();
    }

    private String store() {
        Intent i = started();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("com.android.vending", i.getPackage());
        return i.getDataString();
    }

    /**
     * Clicks the first view whose text matches the string resource; it throws if no view has that
     * text.
     */
    private static void tap(ReaderActivity a, int text) {
        ArrayList<View> v = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(v, a.getString(text), View.FIND_VIEWS_WITH_TEXT);
        v.get(0).performClick();
    }

    /**
     * Idling the main looper lets work posted by the click, such as starting an activity or
     * finishing, run before the asserts.
     */
    private static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Joins the frames' hex with "|" so that the order of commands is compared as a single string.
     */
    private static String hex(List<byte[]> frames) {
        return frames.stream().map(Constants::toHexString).collect(Collectors.joining("|"));
    }

    @Test
    public void nfcOffDialogOrForegroundDispatch() {
        ReaderActivity a = start(false);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.nfc_off_alert_1), shadowOf(d).getTitle());
        // Positive opens the system NFC settings, and negative finishes the activity.
        press(d, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_NFC_SETTINGS, started().getAction());
        press(d, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());

        a = start(true);
        // With NFC on, foreground dispatch is enabled for this activity on resume and disabled
        // again on pause.
        assertSame(a, shadowOf(a.nfcAdapter).getEnabledActivity());
        c.pause();
        assertSame(a, shadowOf(a.nfcAdapter).getDisabledActivity());
    }

    @Test
    public void slixScanShowsSerialSummaryAndTechGroups() {
        ReaderActivity a = start(true);
        // System info reply: ISO 15693 flags 0x0F, then UID, DSFID 0x11, AFI 0x22, block count
        // 0xFF+1 = 256, block size (0x23 & 0x1F)+1 = 4, and IC reference 0x01. The block reply
        // drops its flags byte, leaving 0xDEADBEEF.
        List<List<String>> g = scan(tag(SLIX, new int[] {5, 7}, q -> q[1] == 0x2B
                        ? bytes(0, 0x0F, 0xA1, 0xB2, 0xC3, 0xD4, 0x0E, 0x01, 0x04, 0xE0, 0x11, 0x22, 0xFF, 0x23, 0x01)
                        : q[1] == (byte) 0xA5 ? bytes(0, 0x2F, 0xB3) : bytes(0, 0xDE, 0xAD, 0xBE, 0xEF),
                new Bundle(), new Bundle()), new NdefMessage(NdefRecord.createTextRecord("en", "Hi")));

        assertEquals(SERIAL, a.currentTagText.getText().toString());
        assertEquals(View.GONE, a.tagImage.getVisibility());
        assertEquals(View.GONE, a.instructionText.getVisibility());
        assertEquals(3, g.size());
        assertEquals("Card type: ISO 15693", g.get(0).get(0));
        assertTrue(g.get(0).get(1).startsWith("◉ Scan time: "));
        assertEquals(List.of(REV, "◉ Tag data: Hi"), g.get(0).subList(2, 4));
        assertEquals("[Technology: NfcV, ◉ ISO 15693, ◉ IC Manufacture: NXP Semiconductors, "
                + "◉ Tag Type: ICODE SLIX series, ◉ Response Flags: 0, ◉ Max Transceive Length: 253, "
                + "◉ Number of Blocks: 256, ◉ Block Size: 4, ◉ DSFID: 0x11, ◉ AFI: 0x22, ◉ IC Reference: 0x01, "
                + "◉ EAS ALARM: ON ✅, ◉ Memory Block Data (Hex):, 0xDEADBEEF]", g.get(1).toString());
        // Tech 7 gets no reply (its answer returns null) and lists only "nothing to read".
        assertEquals(List.of("Technology: NdefFormatable", "nothing to read"), g.get(2));
        // Addressed frames in order: system info, then 0xA5 with 04, system info again, then read
        // multiple blocks (0x23) from block 00 with count byte FF, that is, 256 blocks.
        assertEquals("22 2B" + UID + "|22 A5 04" + UID + "|22 2B" + UID + "|22 23" + UID + " 00 FF", hex(FakeTags.sent));
    }

    @Test
    public void copyModeCopiesOnlyWhileOn() {
        ReaderActivity a = start(true);
        scan(tag(SLIX, new int[] {7}, q -> null, new Bundle()));
        ClipboardManager cb = a.getSystemService(ClipboardManager.class);
        View toggle = a.findViewById(R.id.selectableOnOffButton);

        // Turning copy mode on shows a dialog. While it is on, clicking the serial or a list row
        // copies the text and shows a toast.
        toggle.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        a.currentTagText.performClick();
        assertEquals(SERIAL, cb.getPrimaryClip().getItemAt(0).getText());
        assertEquals("Copied to the clipboard\n\n" + SERIAL, ShadowToast.getTextOfLatestToast());
        // Flat position 2 is group 0's REV row: header at 0, scan time at 1.
        a.tagList.performItemClick(null, 2, 0);
        assertEquals(REV, cb.getPrimaryClip().getItemAt(0).getText());

        // Once copy mode is off again, clicks leave the clipboard at REV and show no new toast.
        toggle.performClick();
        int toasts = ShadowToast.shownToastCount();
        a.currentTagText.performClick();
        a.tagList.performItemClick(null, 5, 0);
        assertEquals(REV, cb.getPrimaryClip().getItemAt(0).getText());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void resetShowsApproachScreenAgain() {
        ReaderActivity a = start(true);
        scan(tag(SLIX, new int[] {7}, q -> null, new Bundle()));
        tap(a, R.string.reset);
        // Reset removes the adapter and brings back the approach text and image.
        assertNull(a.tagList.getExpandableListAdapter());
        assertEquals(a.getString(R.string.approach_card), a.currentTagText.getText().toString());
        assertEquals(View.VISIBLE, a.tagImage.getVisibility());
        assertEquals(View.VISIBLE, a.instructionText.getVisibility());
    }

    @Test
    public void promotionYesOpensStorePage() {
        ReaderActivity a = start(true);
        tap(a, R.string.promotion);
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.magnifier", store());
    }

    @Test
    public void drawerLinksSharesAndCloses() {
        ReaderActivity a = start(true);
        ListView items = a.findViewById(R.id.ListView);
        // Drawer items 0 and 1 open Play Store pages; both share buttons send the same text
        // through a chooser.
        items.performItemClick(null, 0, 0);
        assertTrue(store().endsWith("id=com.example.emfsoundmeter"));
        items.performItemClick(null, 1, 0);
        assertTrue(store().endsWith("id=com.example.magnifier"));
        for (int id : new int[] {R.id.share_button_drawer, R.id.shareButton}) {
            a.findViewById(id).performClick();
            Intent i = started();
            assertEquals(Intent.ACTION_CHOOSER, i.getAction());
            Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("NFC Reader: https://play.google.com/store/apps/details?id=com.example.nfcreader",
                    send.getStringExtra(Intent.EXTRA_TEXT));
        }
        View drawer = a.findViewById(R.id.LeftDrawer);
        // MotionEvent.obtain takes x = e[1] and y = 300. The swipe goes down at x = 2 and moves to
        // x = 150, a movement of 148 px that opens the drawer.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 2}, {MotionEvent.ACTION_MOVE, 150}}) {
            a.drawerLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], 300, 0));
        }
        assertTrue(a.drawerLayout.isDrawerOpen(drawer));
        a.findViewById(R.id.close_button_drawer).performClick();
        assertFalse(a.drawerLayout.isDrawerOpen(drawer));
        a.drawerLayout.openDrawer(drawer);
        // Back with the drawer open only closes the drawer; nothing is started, so started() is
        // null.
        a.onBackPressed();
        assertFalse(a.drawerLayout.isDrawerOpen(drawer));
        assertNull(started());
    }

    @Test
    public void homeAndBackGoToMainActivity() {
        ReaderActivity a = start(true);
        a.findViewById(R.id.home_button).performClick();
        // Home saves setFlag = true in the setInterstitialAd preferences, starts MainActivity and
        // finishes.
        assertTrue(a.getSharedPreferences("setInterstitialAd", 0).getBoolean("setFlag", false));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(a.isFinishing());

        a = start(true);
        a.onBackPressed();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    @Config(qualifiers = "w320dp-h480dp-mdpi")
    public void approachPictureSizedOnShortScreens() {
        ReaderActivity a = start(true);
        assertEquals(R.drawable.tag_approach_demo_color, shadowOf(a.tagImage.getDrawable()).getCreatedFromResId());
        // On a 320x480 mdpi screen the approach image gets fixed pixel sizes.
        assertEquals(230, a.tagImage.getLayoutParams().width);
        assertEquals(270, a.tagImage.getLayoutParams().height);
        RuntimeEnvironment.setQualifiers("w411dp-h891dp-xxhdpi");
        // On a tall screen the height stays WRAP_CONTENT (-2); the qualifiers apply to the
        // activity built after the change.
        assertEquals(-2, start(true).tagImage.getLayoutParams().height);
    }

    @Test
    public void systemInfoFlagsAndEasAnswers() {
        start(true);
        // Info flags 0x04 carry only memory size: bytes 03 03 give 4 blocks of 4 bytes, while
        // DSFID, AFI and IC reference show 0x00. An EAS reply of bytes(0) shows OFF.
        assertEquals("[◉ Number of Blocks: 4, ◉ Block Size: 4, ◉ DSFID: 0x00, ◉ AFI: 0x00, ◉ IC Reference: 0x00, "
                + "◉ EAS ALARM: OFF ❎, ◉ Memory Block Data (Hex):, 0x01020304]",
                slix(bytes(0, 0x04, 0xA1, 0xB2, 0xC3, 0xD4, 0x0E, 0x01, 0x04, 0xE0, 0x03, 0x03), bytes(0), bytes(0, 1, 2, 3, 4)));
        // An info reply with first byte 1 adds no memory rows, an EAS reply of 0 0 adds no EAS
        // row, and a null block reply leaves the block data empty.
        assertEquals("[◉ DSFID: 0x00, ◉ AFI: 0x00, ◉ IC Reference: 0x00, ◉ Memory Block Data (Hex):]",
                slix(bytes(1, 0x0F), bytes(0, 0), null));
        // With no replies at all, only the default rows and EAS OFF remain.
        assertEquals("[◉ DSFID: 0x00, ◉ AFI: 0x00, ◉ IC Reference: 0x00, ◉ EAS ALARM: OFF ❎, ◉ Memory Block Data (Hex):]",
                slix(null, null, null));
    }

    /**
     * Tech extras in order: none for MifareClassic, SAK and ATQA for NfcA, historical bytes for
     * IsoDep, and ndef for Ndef. FakeTags.classic(lockedSector) answers the block reads.
     */
    private List<List<String>> classic(int lockedSector, Bundle ndef) {
        return scan(tag(bytes(0x5E, 0x1F, 0x2A, 0x9C), new int[] {8, 1, 3, 6}, FakeTags.classic(lockedSector),
                new Bundle(), FakeTags.extras("sak", (short) 8, "atqa", bytes(4, 0)), FakeTags.extras("histbytes", bytes(0x80)), ndef));
    }

    @Test
    public void classicTagDumpsBlocksAndClosesOnAFailedRead() {
        start(true);
        List<List<String>> g = classic(-1, FakeTags.extras("ndefmaxlength", 716, "ndefcardstate", 2, "ndeftype", 101));
        assertEquals("Card type: MifareClassic", g.get(0).get(0));
        assertEquals("[Technology: MifareClassic, ◉ Type: Classic, ◉ Memory Size: 1024 bytes, ◉ Memory Sectors: 16, "
                + "◉ Memory Blocks: 64, ◉ Memory Block Data (Hex):]", g.get(1).subList(0, 6).toString());
        // With -1, all 64 blocks of 16 zero bytes are joined into one row: 1024 bytes, matching
        // Memory Size.
        assertEquals(("0x" + "00".repeat(16)).repeat(64), g.get(1).get(6));
        assertEquals("[Technology: NfcA, ◉ ISO 14443-3A, ◉ ATQA: 04 00, ◉ SAK: 8, ◉ Max Transceive Length: 253]",
                g.get(2).toString());
        assertEquals(List.of("Technology: IsoDep", "◉ ISO 14443-4"), g.get(3).subList(0, 2));
        // ndeftype 101 is shown as the MIFARE Classic NDEF type.
        assertEquals(List.of("◉ type: com.nxp.ndef.mifareclassic", "◉ canMakeReadOnly: false", "◉ isWritable: true"),
                g.get(4).subList(2, 5));

        g = classic(15, FakeTags.extras("ndefmsg", new NdefMessage(NdefRecord.createTextRecord("en", "Hi")), "ndeftype", 101));
        // With lockedSector 15, the dump row holds the read error instead of block data.
        assertEquals("Mifare classic error: Tag was lost.", g.get(1).get(6));
        assertEquals("◉ record[null].tnf: 1", g.get(4).get(1));
    }

    @Test
    public void ndefRecordsAndTextDecoding() {
        start(true);
        // Text record status 0x85 sets the UTF-16 bit (0x80) and gives a language length of 5
        // ("en-US"). The text 00 E9 decodes to "é". The second record is a MIME record of type
        // "a/b" with id 01.
        NdefMessage m = new NdefMessage(new NdefRecord((short) 1, bytes(0x54), new byte[0],
                bytes(0x85, 'e', 'n', '-', 'U', 'S', 0x00, 0xE9)), new NdefRecord((short) 2, "a/b".getBytes(), bytes(1), bytes(9)));
        List<List<String>> g = scan(tag(bytes(0x04, 0x5A, 0x3B, 0x2C, 0x1D, 0x80, 0x00), new int[] {6, 1, 9, 4, 2}, q -> null,
                FakeTags.extras("ndefmsg", m, "ndefmaxlength", 868, "ndefcardstate", 1, "ndeftype", 2),
                FakeTags.extras("sak", (short) 0, "atqa", bytes(0x44, 0)), new Bundle(),
                FakeTags.extras("pmm", bytes(1, 2), "systemcode", bytes(0x12, 0xFC)), new Bundle()), m);
        assertEquals("◉ Tag data: é", g.get(0).get(3));
        // Drops group 2, the NfcA group, so the assert compares Ndef, MifareUltralight, NfcF and
        // NfcB. messageSize 21 = (1+1+1+1+8) for the first record + (1+1+1+1+3+1+1) for the
        // second.
        g.remove(2);
        assertEquals("[[Technology: Ndef, ◉ record[null].tnf: 1, ◉ record[null].type: 54, "
                + "◉ record[null].payload: 85 65 6E 2D 55 53 00 E9, ◉ record[0x01].tnf: 2, ◉ record[0x01].type: 61 2F 62, "
                + "◉ record[0x01].payload: 09, ◉ messageSize: 21, "
                + "◉ type: org.nfcforum.ndef.type2 (typically NXP MIFARE Ultralight), ◉ canMakeReadOnly: false, "
                + "◉ isWritable: false, ◉ maxSize: 868], [Technology: MifareUltralight, ◉ Type: 1, ◉ Tiemout: 0, "
                + "◉ Max Transceive Length: 253], [Technology: NfcF, ◉ JIS 6319-4, ◉ Manufacturer: 0x0102, "
                + "◉ System Code: 0x12FC, ◉ Max Transceive Length: 253], [Technology: NfcB, Unknown]]",
                g.subList(1, g.size()).toString());
    }
}
