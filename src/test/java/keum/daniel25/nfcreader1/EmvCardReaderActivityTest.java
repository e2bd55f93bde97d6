/*
 * Drives EmvCardReaderActivity under Robolectric through its lifecycle, scanned tags, clicks,
 * dialogs and the clipboard, and checks the views, adapter rows and started intents that result.
 * start must run first: it sets the NFC state, builds and resumes the activity, and stores the
 * controller and activity that every helper reads. send then moves the system clock and delivers a
 * tag intent, so its delay decides whether the activity takes the tag or drops it. Fake EMV cards
 * answer each command by looking up its hex in a map.
 */
package keum.daniel25.nfcreader1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static keum.daniel25.nfcreader1.FakeTags.bytes;
import static keum.daniel25.nfcreader1.FakeTags.extras;
import static keum.daniel25.nfcreader1.FakeTags.tag;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

// The app package is instrumented so its System.currentTimeMillis() follows Robolectric's clock.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "keum.daniel25.nfcreader1")
public class EmvCardReaderActivityTest {
    /**
     * Upper case, so formatted commands match the upper-case hex keys in the card maps.
     */
    static final HexFormat H = HexFormat.of().withUpperCase();
    /**
     * GPO with Lc 0x12 (18 bytes): tag 83 with length 0x10 plus 16 zero bytes, then Le 00. The 16
     * bytes match the PDOL that visa() returns: 4+6+4+2.
     */
    static final String GPO = "80A80000128310" + "00".repeat(17);
    final GlobalVal app = (GlobalVal) RuntimeEnvironment.getApplication();
    ActivityController<EmvCardReaderActivity> c;
    EmvCardReaderActivity a;

    /**
     * The length byte is half the hex length, so tlv("82", "2000") gives "82022000". The value
     * must stay under 256 bytes so the length fits in two hex digits.
     */
    static String tlv(String t, String v) { return t + String.format("%02X", v.length() / 2) + v; }

    /**
     * Hex of the string's bytes, so "2PAY.SYS.DDF01" gives 14 bytes, which the SELECT below
     * declares as Lc 0E.
     */
    static String asc(String s) { return H.formatHex(s.getBytes()); }

    /** Visa: PPSE, FCI with PDOL, GPO format 2, AFL SFI 1 rec 1 and SFI 2 recs 1-2. */
    static Map<String, String> visa() {
        // Each key is a whole command in upper-case hex, and each reply ends with status 9000.
        Map<String, String> m = new HashMap<>();
        // SELECT by name for the payment directory. Its reply lists the single AID A0000000031010.
        m.put("00A404000E" + asc("2PAY.SYS.DDF01") + "00",
                tlv("6F", tlv("A5", tlv("BF0C", tlv("61", tlv("4F", "A0000000031010"))))) + "9000");
        // SELECT of that AID. The FCI carries the label "VISA CREDIT" and the PDOL that sizes the
        // GPO data.
        m.put("00A4040007A000000003101000", tlv("6F", tlv("84", "A0000000031010")
                + tlv("A5", tlv("50", asc("VISA CREDIT")) + tlv("9F38", "9F66049F02069F37045F2A02"))) + "9000");
        // The AFL holds two 4-byte entries: 08 01 01 00 is SFI 1, records 1 to 1, and 10 01 02 00
        // is SFI 2, records 1 to 2, because the SFI is the first byte shifted right by 3.
        m.put(GPO, tlv("77", tlv("82", "2000") + tlv("94", "0801010010010200")) + "9000");
        // READ RECORD record 1 with P2 0x0C = (1 << 3) | 4, meaning SFI 1. The record carries
        // track 2 data.
        m.put("00B2010C00", tlv("70", tlv("57", "4111111111111111D28122010000000000000F")) + "9000");
        // P2 0x14 = (2 << 3) | 4, so SFI 2 record 1, which holds the PAN and expiry 281231.
        m.put("00B2011400", tlv("70", tlv("5A", "4111111111111111") + tlv("5F24", "281231")) + "9000");
        m.put("00B2021400", tlv("70", tlv("5F28", "0840")) + "9000");
        return m;
    }

    /**
     * The technologies are 3 (IsoDep) and 1 (NfcA), with NfcA's SAK and ATQA in the second extras
     * bundle. Unmapped commands get status 6A82, not a lost tag.
     */
    static Tag card(Map<String, String> m) {
        return tag(bytes(4, 0xA1, 0x0F, 0x22), new int[] {3, 1},
                new Bundle[] {new Bundle(), extras("sak", (short) 0x20, "atqa", bytes(4, 0))},
                cmd -> H.parseHex(m.getOrDefault(H.formatHex(cmd), "6A82")));
    }

    /**
     * NFC must be set before the build, because setup runs create, start and resume, and those
     * already query the adapter.
     */
    void start(boolean nfc) {
        FakeTags.nfc(nfc);
        c = Robolectric.buildActivity(EmvCardReaderActivity.class).setup();
        a = c.get();
    }

    /** Delivers the tag ms after the last (the clock starts near 0). */
    void send(long ms, Tag t, NdefMessage... msgs) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
        c.newIntent(FakeTags.intent(t, msgs));
    }

    /**
     * Joins the views' texts, each followed by '|', so two views give "A|B|".
     */
    String t(int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(((TextView) a.findViewById(id)).getText()).append('|');
        return b.toString();
    }

    /** Group g's rows, or for -1 the groups (each expanded). */
    List<String> list(int g) {
        ExpandableListAdapter x = a.expandableListView.getExpandableListAdapter();
        List<String> r = new ArrayList<>();
        for (int i = 0; i < (g < 0 ? x.getGroupCount() : x.getChildrenCount(g)); i++) {
            assertTrue(g >= 0 || a.expandableListView.isGroupExpanded(i));
            r.add((String) (g < 0 ? x.getGroup(i) : x.getChild(g, i)));
        }
        return r;
    }

    /**
     * Expects the banner to be the last child added to the root layout.
     */
    AdView banner() { return (AdView) a.binding.rootLayout.getChildAt(a.binding.rootLayout.getChildCount() - 1); }

    /** The next started activity's data, else class, else action. */
    String started() {
        android.content.Intent i = shadowOf(a).getNextStartedActivity();
        // Store links compare by URL, activities by class name and the settings screen by action.
        return i.getData() != null ? i.getDataString() : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction();
    }

    String store(String id) { return "https://play.google.com/store/apps/details?id=com.example." + id; }

    CharSequence clip() { return ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText(); }

    String s(int id) { return a.getString(id); }

    void click(int id) { a.findViewById(id).performClick(); }

    AlertDialog dialog(int message) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(s(message), shadowOf(d).getMessage().toString());
        return d;
    }

    /**
     * Idles the main looper so work the click posts has run before the caller asserts.
     */
    void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensWithBannerAndLoadsInterstitialOnEvenLaunches() {
        // Each pass resets appState and relaunches. launch_count goes 1, 2, 3, and only the second
        // launch has an interstitial loaded.
        for (int n = 1; n <= 3; n++) {
            app.appState = new state.AppState(null);
            start(true);
            assertEquals(app.bannerAdUnitId, banner().adUnitId);
            assertSame(app.adSize, banner().adSize);
            assertEquals(n, a.getSharedPreferences(s(R.string.pref_name), 0).getLong("launch_count", 0));
            // appState may be null after launch, so it counts as no interstitial.
            assertEquals(n == 2 ? app.interstitialAdUnitId : null, app.appState == null ? null : app.appState.interstitialAd.adUnitId);
        }
    }

    @Test
    public void readsEmvCardAndDropsIntentsWithin1500msOfTheLast() {
        start(true);
        // The first tag arrives 1500 ms after start, so it is processed.
        send(1500, card(visa()));
        assertEquals("Card Number: 4111111111111111|Expire Date: 12/28|Company/Brand: Visa|Card Type: VISA CREDIT|",
                t(R.id.cardNumberView, R.id.expireDateView, R.id.companyView, R.id.cardTypeView));
        String raw = a.binding.rawDataView.getText().toString();
        // The raw text ends with the AID and the track 2 data read from SFI 1.
        assertTrue(raw, raw.startsWith("RAW DATA:\nEmvCard{") && raw.endsWith("}\nA0000000031010 4111111111111111D28122010000000000000F"));
        assertTrue(a.binding.toggleButton.isChecked() && a.binding.toggleButton.isShown());
        assertEquals("EMV CARD DETECTED", ShadowToast.getTextOfLatestToast());
        Map<String, String> bad = visa();
        // GPO now fails with 6985, so reading the card should fail.
        bad.put(GPO, "6985");
        send(1000, card(bad));
        // Sent at 2500 and 3500 ms. Each is within 1500 ms of the intent just before it, so both
        // are dropped, even though the second is 2000 ms after the last processed tag. The window
        // runs from every arrival, dropped ones included.
        send(1000, card(bad));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(a.binding.infoLayout.isShown());
        // At 5000 ms, exactly 1500 after the last arrival, the tag is processed. The failure shows
        // the unsupported card dialog and hides the card info.
        send(1500, card(bad));
        dialog(R.string.can_not_read_the_card_unsupported_card_type);
        assertFalse(a.binding.infoLayout.isShown());
    }

    @Test
    public void anyTagShowsItsTechnologyGroupsExpanded() {
        start(true);
        NdefMessage msg = new NdefMessage(NdefRecord.createTextRecord("en", "hi"));
        // Technologies 6, 1 and 9 (Ndef, NfcA, MifareUltralight). A null answer makes every
        // transceive report the tag as lost.
        send(1500, tag(bytes(4, 0x11, 0x22), new int[] {6, 1, 9},
                new Bundle[] {extras("ndefmsg", msg, "ndefmaxlength", 137, "ndefcardstate", 2, "ndeftype", 2),
                        extras("sak", (short) 0, "atqa", bytes(0x44, 0)), new Bundle()}, cmd -> null), msg);
        // One row for the card type, then one group for each technology in tag order, then a
        // closing group.
        assertEquals(List.of("Card type: Ndef", "Technology: Ndef", "Technology: NfcA", "Technology: MifareUltralight",
                "last line"), list(-1));
        // The UID bytes 04 11 22 are shown reversed. The first row of group 0 is skipped.
        assertEquals(List.of("◉ UID (reversed Hex): 22:11:04", "◉ Message: hi"), list(0).subList(1, 3));
        // The text record's payload is status byte 02 (language length 2), then "en", then "hi".
        // The message size of 9 is header, type length, payload length and type (1 byte each) plus
        // a 5-byte payload.
        assertEquals(List.of("◉ record[null].tnf: 1", "◉ record[null].type: 54", "◉ record[null].payload: 02 65 6E 68 69",
                "◉ messageSize: 9", "◉ type: org.nfcforum.ndef.type2 (typically NXP MIFARE Ultralight)",
                "◉ canMakeReadOnly: false", "◉ isWritable: true", "◉ maxSize: 137"), list(1));
        assertEquals(List.of("◉ ISO 14443-3A", "◉ ATQA: 44 00", "◉ SAK: 0", "◉ Max Transceive Length: 253"), list(2));
        assertEquals(List.of("◉ Type: 1", "◉ Timeout: 0", "◉ Max Transceiver Length: 253"), list(3));
        assertEquals(12, list(4).size());
        assertEquals("Tag scanned: 0x041122|", t(R.id.current_tag_textview));
        // A MIME record with an empty payload gives an empty message row.
        send(1500, tag(bytes(4, 0x11, 0x22), new int[] {1}, new Bundle[] {extras("sak", (short) 0, "atqa", bytes(0x44, 0))},
                cmd -> null), new NdefMessage(NdefRecord.createMime("a/b", new byte[0])));
        assertEquals("◉ Message: ", list(0).get(2));
    }

    @Test
    public void nfcvAndMifareClassicGroupsReadTheTagsMemory() {
        start(true);
        // Clears earlier commands so the last command checked below is from this tag.
        FakeTags.sent.clear();
        byte[] uid = bytes(0x11, 0x22, 0x33, 0x44, 0x55, 0x01, 0x04, 0xE0);
        String u = H.formatHex(uid);
        // A 0x2B command gets system info: flags 00, info flags 0F, the UID, DSFID 01, AFI 02,
        // block count byte 1B, block size byte 03 and IC reference 01. A 0xA5 command gets 002FB3,
        // and every other command gets 00CAFE.
        send(1500, tag(uid, new int[] {5}, new Bundle[] {extras("respflags", (byte) 0, "dsfid", (byte) 0)},
                cmd -> H.parseHex(cmd[1] == 0x2B ? "000F" + u + "01021B0301" : cmd[1] == (byte) 0xA5 ? "002FB3" : "00CAFE")));
        // The counts are stored minus one: 0x1B + 1 = 28 blocks, 0x03 + 1 = 4 bytes.
        assertEquals(List.of("◉ ISO 15693", "◉ IC Manufacture: NXP Semiconductors", "◉ Tag Type: ICODE SLIX series",
                "◉ Response Flags: 0", "◉ Max Transceiver Length: 253", "◉ Number of Blocks: 28", "◉ Block Size: 4",
                "◉ DSFID: 0x01", "◉ AFI: 0x02", "◉ IC Reference: 0x01", "◉ EAS ALARM: ON ✅",
                "◉ Memory Block Data (Hex):", "0xCAFE"), list(1));
        // The memory read is addressed to the UID: flags 22, command 23, first block 00, and count
        // byte 1B, which asks for 28 blocks.
        assertEquals("2223" + u + "001B", H.formatHex(FakeTags.sent.get(FakeTags.sent.size() - 1)));
        // Technologies 8 and 1 (MifareClassic, NfcA) with SAK 8. classic(-1) locks no sector, so
        // every authentication and read succeeds.
        send(1500, tag(bytes(1, 2, 3, 4), new int[] {8, 1}, new Bundle[] {new Bundle(), extras("sak", (short) 8, "atqa", bytes(4, 0))},
                FakeTags.classic(-1)));
        // 16 sectors of 4 blocks give 64 blocks, and 64 × 16 bytes = 1024. Each block reads as 16
        // zero bytes.
        assertEquals(List.of("◉ Type: Classic", "◉ Memory Size: 1024 bytes", "◉ Memory Sectors: 16", "◉ Memory Blocks: 64",
                "◉ Memory Block Data (Hex):", ("0x" + "00".repeat(16)).repeat(64)), list(1));
    }

    @Test
    public void copiesCopyButtonTagTextRowAndRawData() {
        start(true);
        click(R.id.copyButton);
        // With no tag scanned, the copy button copies the instruction text.
        assertEquals("Approach an EMV card", clip());
        send(1500, card(visa()));
        click(R.id.current_tag_textview);
        assertEquals("Tag scanned: 0x04A10F22", clip());
        click(R.id.copyButton);
        assertEquals(a.binding.rawDataView.getText(), clip());
        // Clicking flat position 5 copies that row's text into the clipboard.
        a.expandableListView.performItemClick(null, 5, 0);
        assertEquals("◉ ISO 14443-4", clip());
        a.binding.rawDataView.performLongClick();
        assertEquals(a.binding.rawDataView.getText(), clip());
        // The toast shows the copied text after the copied_to_clipboard string and a blank line.
        assertEquals(s(R.string.copied_to_clipboard) + "\n\n" + clip(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerStorePagesAboutAndBackThroughInterstitial() {
        start(true);
        click(R.id.menuButton);
        ListView list = a.findViewById(R.id.drawer_list);
        assertTrue(list.isShown());
        list.performItemClick(null, 0, 0);
        assertEquals(store("emfsoundmeter"), started());
        list.performItemClick(null, 1, 1);
        assertEquals(store("magnifier"), started());
        click(R.id.soundMeterButton);
        assertEquals(store("emfsoundmeter"), started());
        click(R.id.aboutButton);
        dialog(R.string.about);
        // The back button opens MainActivity, finishes, and leaves setFlag false.
        click(R.id.backPauseBtn);
        assertEquals(MainActivity.class.getName(), started());
        assertTrue(a.isFinishing());
        assertFalse(a.getSharedPreferences("setInterstitialAd", 0).getBoolean("setFlag", false));
        start(true);
        // System back, unlike the button, sets setFlag before returning to MainActivity.
        a.onBackPressed();
        assertTrue(a.getSharedPreferences("setInterstitialAd", 0).getBoolean("setFlag", false));
        assertEquals(MainActivity.class.getName(), started());
        assertTrue(a.isFinishing());
    }

    @Test
    public void nfcOffAsksForSettingsAndNfcOnDispatchesWhileResumed() {
        start(false);
        AlertDialog d = dialog(R.string.alert_enable_nfc_description);
        // The positive button opens NFC settings, and the negative button finishes the activity.
        press(d, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_NFC_SETTINGS, started());
        press(d, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());
        start(true);
        ShadowNfcAdapter n = shadowOf(NfcAdapter.getDefaultAdapter(a));
        // Foreground dispatch is enabled on resume and disabled on pause, and the banner follows
        // each lifecycle step.
        assertSame(a, n.getEnabledActivity());
        assertNull(n.getDisabledActivity());
        assertEquals("resumed", banner().state);
        c.pause();
        assertSame(a, n.getDisabledActivity());
        assertEquals("paused", banner().state);
        c.stop().destroy();
        assertEquals("destroyed", banner().state);
    }

    @Test
    public void promotionOpensStorePageAndResetClearsTheCard() {
        start(true);
        ArrayList<View> buttons = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(buttons, s(R.string.promotion), View.FIND_VIEWS_WITH_TEXT);
        // The promotion search runs first, so index 0 is the promotion button and index 1 the
        // reset button.
        a.getWindow().getDecorView().findViewsWithText(buttons, s(R.string.reset), View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        press(dialog(R.string.around_20_percent), AlertDialog.BUTTON_POSITIVE);
        assertEquals(store("magnifier"), started());
        send(1500, card(visa()));
        // Reset removes the adapter, restores the instruction text and shows only the scan layout
        // again.
        buttons.get(1).performClick();
        assertNull(a.expandableListView.getExpandableListAdapter());
        assertEquals("Approach an EMV card|", t(R.id.current_tag_textview));
        assertFalse(a.binding.infoLayout.isShown() || a.binding.rawDataView.isShown() || a.binding.toggleButton.isShown());
        assertTrue(a.binding.scanLayout.isShown() && a.findViewById(R.id.instruction_textview).isShown());
    }
}
