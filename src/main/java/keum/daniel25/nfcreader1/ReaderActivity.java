/*
 * Reads NFC tags while this screen is in the foreground and shows each tag as grouped text rows in
 * an expandable list, next to banner and interstitial ads, a side drawer, share buttons and
 * optional copying to the clipboard. onCreate finds the views and wires every listener and the
 * adapter, then onResume turns on foreground dispatch through a PendingIntent that points back at
 * this activity, and onPause turns it off. Each tag the system delivers arrives in onNewIntent,
 * which rebuilds the static tagDetails map (a summary group first, then one group per listed
 * technology) and hands its keys and the map to TagDetailsAdapter. reset clears the list and
 * brings back the approach prompt, while the selectable flag decides whether the click listeners
 * copy text.
 */
package keum.daniel25.nfcreader1;

import helpers.Constants;
import helpers.DrawerItem;
import helpers.DrawerItemAdapter;
import helpers.NfcCancelClickListener;
import helpers.NfcSettingsClickListener;
import helpers.NfcVCommand;
import helpers.SystemInfo;
import helpers.TagDetailsAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.Executors;
import com.bumptech.glide.util.Util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Activity that both shows the reading UI and receives tag intents, because the dispatch
 * PendingIntent targets this same class.
 */
public class ReaderActivity extends AppCompatActivity {
    /**
     * Set once in onCreate from the default adapter; onResume and onPause call it directly, so
     * they expect a device that has an NFC adapter.
     */
    public NfcAdapter nfcAdapter = null;
    /**
     * Created on the first onResume that finds NFC enabled and then kept, so later resumes reuse
     * it and skip the display reset done alongside its creation.
     */
    public PendingIntent pendingIntent = null;
    /**
     * Formats the scan time in the first summary row using the default locale's date and time
     * style.
     */
    public static final DateFormat dateFormat = SimpleDateFormat.getDateTimeInstance();
    public static LinkedHashMap<String, List<String>> tagDetails = new LinkedHashMap<>();
    public static String cardSerial;
    /**
     * Flipped by the selectable button; the text-view and child-row click listeners copy to the
     * clipboard only while it is true.
     */
    public Boolean selectable = false;

    public DrawerLayout drawerLayout;
    public FrameLayout adContainer;

    public InterstitialAd interstitialAd;
    public AdView adView;

    public ImageView tagImage;
    public TextView instructionText;
    public TextView currentTagText;
    public ExpandableListView tagList;

    /**
     * Back first closes the left drawer if it is open; otherwise it goes through
     * Constants.showInterstitialAd and super is not called here, so leaving the screen depends on
     * that helper.
     */
    @Override
    public void onBackPressed() {
        // Android back button handling
        View drawer = drawerLayout.findDrawerWithGravity(Gravity.START);
        if (drawer != null && drawerLayout.isDrawerOpen(drawer)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            Constants.showInterstitialAd(this, interstitialAd);
        }
    }

    /**
     * Sets up ads, the animated approach image, the NFC adapter, the size of the image on short
     * screens, and all click handlers; NFC dispatch itself is only enabled later in onResume.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader);


        // A request built from a default builder, with no extra targeting set.
        AdRequest interstitialAdRequest = new AdRequest(new AdRequest.Builder());

        // The load is asynchronous: interstitialAd stays null until onAdLoaded runs and is set
        // back to null on failure, so the back and home paths may pass null to the helper.
        InterstitialAd.load(this, getString(R.string.real_interstitial_ad_unit_id), interstitialAdRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Log.i("ReaderActivity", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.i("ReaderActivity", adError.getMessage());
                interstitialAd = null;
            }
        });

        // The completion callback is empty and nothing above or below waits for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.real_banner_ad_unit_id));
        adContainer.addView(adView);

        // After removeAllViews the container holds only this second AdView, and it is the one that
        // gets a size and a request below.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.real_banner_ad_unit_id));
        adContainer.removeAllViews();
        adContainer.addView(adView);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density  = outMetrics.density;
        // During onCreate the container has not been laid out yet, so getWidth normally returns 0
        // and the check below falls back to the full screen width.
        float adWidthPixels = adContainer.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are turned into dp for the adaptive size call, e.g. 1080 px at density 2.75 gives
        // 392.7, truncated to 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        // Asks for an anchored adaptive banner height suited to that width in the current
        // orientation; setAdSize must come before loadAd.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(adRequest);


        // Prepare NFC display on start
        tagImage = findViewById(R.id.imageView_1);

        // Load the animated approach image into the image view with Glide
        RequestManager requestManager = Glide.get(this).requestManagerRetriever.get(this);
        // Glide's request manager for this activity is looked up directly and must exist before
        // the GIF request below can be built.
        Objects.requireNonNull(requestManager);
        // The request decodes the resource as a GifDrawable, so the approach picture plays as an
        // animation rather than a still image.
        RequestBuilder<GifDrawable> requestBuilder = new RequestBuilder<>(requestManager.glide, requestManager,
                GifDrawable.class, requestManager.context).apply(RequestManager.DECODE_TYPE_GIF);
        // The model is the drawable resource id; isModelSet must also be set, since the model is
        // written straight into the field.
        requestBuilder.model = R.drawable.tag_approach_demo_color;
        requestBuilder.isModelSet = true;

        Context glideContext = requestBuilder.context;
        String packageName = glideContext.getPackageName();
        // A cache signature per package version: a stored key is reused, and otherwise the
        // versionCode is read; if package info cannot be found a random UUID is used, so cached
        // entries from an earlier run never match.
        Key versionKey = ApplicationVersionSignature.PACKAGE_NAME_TO_KEY.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = glideContext.getPackageManager().getPackageInfo(glideContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + glideContext.getPackageName(), e);
                packageInfo = null;
            }
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            ObjectKey newVersionKey = new ObjectKey(version);
            // putIfAbsent keeps whichever key was stored first if another caller stored one
            // meanwhile, and the new key is used only when none existed.
            versionKey = ApplicationVersionSignature.PACKAGE_NAME_TO_KEY.putIfAbsent(packageName, newVersionKey);
            if (versionKey == null) {
                versionKey = newVersionKey;
            }
        }
        // The night-mode bits join the signature, so the light and dark versions of the resource
        // are cached as separate entries.
        int nightMode = glideContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        AndroidResourceSignature signature = new AndroidResourceSignature(nightMode, versionKey);
        RequestBuilder<GifDrawable> signedBuilder = requestBuilder.apply(new RequestOptions().signature(signature));
        Objects.requireNonNull(signedBuilder);
        // Loading into a view must happen on the main thread; onCreate already runs there, so this
        // check passes.
        Util.assertMainThread();
        Objects.requireNonNull(tagImage, "Argument must not be null");

        // Pick the transformation that matches the image view's scale type
        BaseRequestOptions options = signedBuilder;
        // A transform matching the scale type is chosen only when the builder does not already
        // have the option bit tested here, transformations are allowed and the view has a scale
        // type; clone keeps signedBuilder itself unchanged.
        if (!BaseRequestOptions.isSet(signedBuilder.fields, 2048) && signedBuilder.isTransformationAllowed
                && tagImage.getScaleType() != null) {
            switch (tagImage.getScaleType()) {
                case CENTER_CROP:
                    // CENTER_CROP downsamples with CENTER_OUTSIDE and crops, so the image fills
                    // the view; it is the one case not marked as scale-only.
                    options = signedBuilder.clone().optionalTransform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop());
                    break;
                case CENTER_INSIDE:
                    options = signedBuilder.clone().optionalTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
                    options.isScaleOnlyOrNoTransform = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = signedBuilder.clone().optionalTransform(DownsampleStrategy.FIT_CENTER, new FitCenter());
                    options.isScaleOnlyOrNoTransform = true;
                    break;
                // FIT_XY gets the same CenterInside handling as CENTER_INSIDE, so the image is
                // kept whole instead of being stretched by the transform.
                case FIT_XY:
                    options = signedBuilder.clone().optionalTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
                    options.isScaleOnlyOrNoTransform = true;
                    break;
                default:
                    break;
            }
        }

        // The target type follows the transcode class; a GifDrawable is a Drawable, so this
        // request takes the DrawableImageViewTarget branch.
        Class transcodeClass = signedBuilder.transcodeClass;
        Objects.requireNonNull(signedBuilder.glideContext.imageViewTargetFactory);
        ViewTarget viewTarget;
        if (Bitmap.class.equals(transcodeClass)) {
            viewTarget = new BitmapImageViewTarget(tagImage);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            viewTarget = new DrawableImageViewTarget(tagImage);
        }
        // Starts the load with the chosen options, and the result is delivered on the main thread
        // into the image view.
        signedBuilder.into(viewTarget, null, options, Executors.mainThreadExecutor());

        instructionText = findViewById(R.id.instructionTextView);
        currentTagText = findViewById(R.id.currentTagTextView);
        // The same approach prompt is restored after each new intent, on the first resume and by
        // reset.
        currentTagText.setText(R.string.approach_card);

        tagList = findViewById(R.id.expandableListView);

        // Initialize Android NFC
        nfcAdapter = NfcAdapter.getDefaultAdapter(this); //Get NFC adapter

        // Real size counts the whole display, including the system bars, so the height tested
        // below is the physical pixel height.
        Display nfcDisplay = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        nfcDisplay.getRealSize(size);

        // On displays under 2100 px tall the approach image is shrunk to 230 by 270 dp; at density
        // 2.0 that is 460 by 540 px.
        if (size.y < 2100) {
            ViewGroup.LayoutParams params = tagImage.getLayoutParams();
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 230, getApplicationContext().getResources().getDisplayMetrics());
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 270, getApplicationContext().getResources().getDisplayMetrics());
            tagImage.setLayoutParams(params);
        }

        // Final so the anonymous listener can swap this button's icon.
        final ImageButton selectableButton = findViewById(R.id.selectableOnOffButton);
        selectableButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Turning selection off only swaps the icon, while turning it on also shows an
                // explanatory dialog every time.
                if (selectable) {
                    selectable = false;
                    selectableButton.setImageResource(R.drawable.selectable_off_button);
                } else {
                    selectable = true;
                    selectableButton.setImageResource(R.drawable.selectable_on_button);

                    new AlertDialog.Builder(ReaderActivity.this)
                            .setIcon(R.drawable.copy_to_clipboard)
                            .setTitle(R.string.selectable_notification_title)
                            .setMessage(R.string.selectable_notification_body)

                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });

        // May be null, which is why both copy listeners check it before use.
        final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // Tapping the serial line copies its current text, which may still be the approach prompt
        // when no tag has been read.
        currentTagText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Copying needs both a clipboard service and selection mode switched on; otherwise
                // the tap does nothing.
                if (clipboard != null && selectable) {
                    String copyText = (String) currentTagText.getText();
                    ClipData clip = ClipData.newPlainText("label", copyText);

                    // Set the clipboard's primary clip.
                    clipboard.setPrimaryClip(clip);

                    Toast.makeText(getApplicationContext(), getString(R.string.copied_to_clipboard) + "\n\n" + copyText, Toast.LENGTH_SHORT).show();
                }
            }
        });

        tagList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                if (clipboard != null && selectable) {
                    // The row text comes from the list's current adapter, so it is whatever
                    // TagDetailsAdapter returns for that group and child.
                    String copyText = (String) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
                    ClipData clip = ClipData.newPlainText("label", copyText);

                    // Set the clipboard's primary clip.
                    clipboard.setPrimaryClip(clip);

                    Toast.makeText(getApplicationContext(), getString(R.string.copied_to_clipboard) + "\n\n" + copyText, Toast.LENGTH_SHORT).show();
                }

                // Returning false leaves the click unconsumed, so the list's default child-click
                // handling still runs.
                return false;
            }
        });

        LinearLayout mDrawerList = findViewById(R.id.LeftDrawer);
        drawerLayout = findViewById(R.id.drawer_layout);
        ListView listView = findViewById(R.id.ListView);
        // The list order fixes each row's position, which the item-click handler below uses to
        // look items up again.
        ArrayList<DrawerItem> drawerItems = new ArrayList<>();

        // The first argument is the name matched as a string in the item-click switch, so the two
        // must stay equal.
        DrawerItem EMF_Sound = new DrawerItem("EMF_Sound", R.drawable.emfsound_meter_icon, getString(R.string.pr_content_emf_meter));

        DrawerItem Magnifier = new DrawerItem( "Magnifier", R.drawable.magnifier_app_icon, getString(R.string.pr_content_magnifier));

        drawerItems.add(EMF_Sound);
        drawerItems.add(Magnifier);

        DrawerItemAdapter adapter = new DrawerItemAdapter(this, R.layout.listview_item, drawerItems);
        listView.setAdapter(adapter);

        ImageButton homeButton = findViewById(R.id.home_button);

        // Home follows the same interstitial path as Back when the drawer is closed.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constants.showInterstitialAd(ReaderActivity.this, interstitialAd);
            }
        });

        ImageButton drawerShareButton = findViewById(R.id.share_button_drawer);

        // Builds a plain-text share intent with the app name and its store link and lets the user
        // pick a target app.
        drawerShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sharingText = getString(R.string.app_name) + ": https://play.google.com/store/apps/details?id=com.example.nfcreader";
                Intent drawerShareIntent = new Intent(Intent.ACTION_SEND);
                drawerShareIntent.setType("text/plain");
                drawerShareIntent.putExtra(Intent.EXTRA_TEXT, sharingText);

                startActivity(Intent.createChooser(drawerShareIntent, getString(R.string.share_message_for_app)));
            }
        });

        ImageButton drawerCloseButton = findViewById(R.id.close_button_drawer);

        // Closes only the left drawer, the same one that onBackPressed checks.
        drawerCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.START);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // position indexes drawerItems because the adapter was built from this same list;
                // a name that matches neither case does nothing, and a null name throws from
                // requireNonNull.
                switch (Objects.requireNonNull(drawerItems.get(position).name)) {
                    case "Magnifier":
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.magnifier"));
                        // setPackage limits the view intent to the store client package, so the
                        // link opens there rather than in a browser.
                        intent.setPackage("com.android.vending");
                        startActivity(intent);
                        break;
                    case "EMF_Sound":
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.emfsoundmeter"));
                        intent.setPackage("com.android.vending");
                        startActivity(intent);
                        break;
                }
            }
        });

        ImageButton shareButton = findViewById(R.id.shareButton);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sharingText = getString(R.string.app_name) + ": https://play.google.com/store/apps/details?id=com.example.nfcreader";
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, sharingText);

                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_message_for_app)));
            }
        });

    }

    // Get new intent for NFC cards information
    @Override
    public void onNewIntent(Intent intent) {
        // Delivered here because the dispatch PendingIntent targets this activity with SINGLE_TOP;
        // each call rebuilds the whole display from the intent's tag and NDEF extras.
        super.onNewIntent(intent);
        Log.d("onNewIntent", "Discovered tag with intent " + intent);

        // Hides the approach image and instructions until reset shows them again.
        tagImage.setVisibility(View.GONE);
        instructionText.setVisibility(View.GONE);

        Context context = getApplicationContext();
        // A short centred notice shown before the slow reads below start.
        Toast toast = Toast.makeText(context, R.string.waiting_comment, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.show();

        // Reset everything to its default value
        tagDetails = null;
        // A fresh map before filling, so groups from the previous tag never carry over to this
        // one.
        tagDetails = new LinkedHashMap<>();
        currentTagText.setText(R.string.approach_card);

        // Null when the intent carries no tag, e.g. a plain relaunch of the activity.
        Tag nfcTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

        if (nfcTag != null) {
            byte[] uid = nfcTag.getId();
            // Set only when a tag is present and never cleared by reset, so it keeps the last
            // tag's serial between reads.
            cardSerial = Constants.toHex(uid);
        }

        ArrayList<String> cardInformation = new ArrayList<>();

        String tagData = "";
        // Only present for tags the system already parsed as NDEF; otherwise tagData stays empty.
        Parcelable[] rawTagData = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);

        if (rawTagData != null) {
            NdefMessage[] ndefMessages = new NdefMessage[rawTagData.length];
            for (int i = 0; i < ndefMessages.length; i++) {
                ndefMessages[i] = (NdefMessage) rawTagData[i];
            }

            // Only the first record of the first message is decoded, and an empty message gives no
            // records.
            NdefRecord[] records = ndefMessages.length > 0 ? ndefMessages[0].getRecords() : new NdefRecord[0];
            try {
                byte[] payload = records.length > 0 ? records[0].getPayload() : null;
                if (payload != null && payload.length > 0) {
                    // The status byte is read the way a text record stores it: bit 128 selects
                    // UTF-8 or UTF-16, and the low six bits give the language code length, with
                    // the text following after it.
                    String textEncoding = ((payload[0] & 128) == 0) ? "UTF-8" : "UTF-16";
                    int languageCodeLength = payload[0] & 63;
                    // Example: payload 02 'e' 'n' 'H' 'i' gives length 2, so the text starts at
                    // index 3 with 5-3 = 2 bytes, "Hi"; if the length plus one equals the payload
                    // length, the text is empty.
                    if (languageCodeLength + 1 <= payload.length) {
                        tagData = new String(payload, languageCodeLength + 1, payload.length - languageCodeLength - 1, textEncoding);
                    }
                }
            } catch (UnsupportedEncodingException e) {
                // An unsupported encoding ends the whole method, leaving the cleared display with
                // only the approach prompt.
                return;
            }
        }

        // If NFC card is discovered, the reader will show its details automatically.
        Date now = new Date();

        // The summary group always opens with the scan time, followed by the UID and the decoded
        // text.
        cardInformation.add("◉ " + getString(R.string.scan_tiem) + " " + dateFormat.format(now));
        if (nfcTag != null) {
            // UID bytes in reverse order as colon-separated upper-case hex
            byte[] uidBytes = nfcTag.getId();
            // Bytes are read from last to first, each padded to two upper-case hex digits and
            // joined with colons; e.g. 04 A1 0B becomes "0B:A1:04".
            String reversedUid = null;
            if (uidBytes != null) {
                StringBuilder uidBuilder = new StringBuilder();
                for (int i = uidBytes.length - 1; i >= 0; i--) {
                    int value = uidBytes[i] & 0xff;
                    if (value < 16) {
                        uidBuilder.append('0');
                    }
                    uidBuilder.append(Integer.toHexString(value).toUpperCase());
                    if (i > 0) {
                        uidBuilder.append(":");
                    }
                }
                reversedUid = uidBuilder.toString();
            }
            cardInformation.add("◉ UID (reversed Hex): " + reversedUid);
        }
        // Shows the decoded text of the first NDEF record, or nothing after the label when there
        // was none.
        cardInformation.add("◉ " + getString(R.string.tag_data_technology) + tagData);

        String[] nfcTaglists = new String[0];
        if (nfcTag != null) {
            nfcTaglists = nfcTag.getTechList();
        }

        // The default label is the first listed technology's full class name, used when none of
        // the checks below matches any entry.
        String NfcComment = nfcTaglists[0];

        // The first entry that matches any check decides, so list order matters: [NfcA,
        // MifareClassic] gives "ISO 14443-3A", not "MifareClassic".
        for (String tech : nfcTaglists) {
            if (tech.contains("MifareClassic")) {
                NfcComment = "MifareClassic";
                break;
            } else if (tech.contains("IsoDep")) {
                NfcComment = "ISO 14443-4";
                break;
            } else if (tech.contains("NfcV")) {
                NfcComment = "ISO 15693";
                break;
            } else if (tech.contains("NfcA")) {
                NfcComment = "ISO 14443-3A";
                break;
            } else if (tech.contains("MifareUltralight")) {
                NfcComment = "MifareUltralight";
                break;
            }
        }

        // Inserted before the technology groups, so the LinkedHashMap keeps the summary as the
        // first group.
        tagDetails.put(getString(R.string.card_type) + " " + NfcComment, cardInformation);

        for (String tech : nfcTaglists) {
            // Removes the package prefix so the switch can match short names such as "NfcA".
            String tech_tmp = tech.replace("android.nfc.tech.", "");
            ArrayList<String> techList = new ArrayList<>();

            switch (tech_tmp) {
                case "NfcA":
                    techList.add("◉ ISO 14443-3A");

                    NfcA nfcA = NfcA.get(nfcTag);
                    // The ATQA bytes are shown as hex, while SAK and the maximum transceive length
                    // are printed as decimal numbers.
                    techList.add("◉ ATQA: " + Constants.toHexString(nfcA.getAtqa()));
                    techList.add("◉ SAK: " + nfcA.getSak());
                    techList.add("◉ Max Transceive Length: " + nfcA.getMaxTransceiveLength());
                    break;

                case "NfcF":
                    techList.add("◉ JIS 6319-4");

                    NfcF nfcF = NfcF.get(nfcTag);
                    // Both values come from the tag's cached polling data and are shown in hex
                    // with Constants.toHex.
                    techList.add("◉ Manufacturer: " + Constants.toHex(nfcF.getManufacturer()));
                    techList.add("◉ System Code: " + Constants.toHex(nfcF.getSystemCode()));
                    techList.add("◉ Max Transceive Length: " + nfcF.getMaxTransceiveLength());
                    break;

                case "NfcV":
                    techList.add("◉ ISO 15693");

                    byte[] tagUID = nfcTag.getId();
                    // UIDs shorter than 7 bytes leave the outer switch right away, so the group
                    // holds only the "ISO 15693" row.
                    if (tagUID.length < 7) {
                        break;
                    }

                    // Byte 6 of the UID as returned by getId is looked up to name the chip maker,
                    // and any unlisted value adds "Unknown company".
                    switch (tagUID[6]) {
                        case 0x01:
                            techList.add("◉ IC Manufacture: Motorola");
                            break;
                        case 0x02:
                            techList.add("◉ IC Manufacture: ST Microelectronics");
                            break;
                        case 0x03:
                            techList.add("◉ IC Manufacture: Hitachi");
                            break;
                        case 0x04:
                            techList.add("◉ IC Manufacture: NXP Semiconductors");
                            break;
                        case 0x05:
                            techList.add("◉ IC Manufacture: Infineon Technologies");
                            break;
                        case 0x06:
                            techList.add("◉ IC Manufacture: Cylinc");
                            break;
                        case 0x07:
                            techList.add("◉ IC Manufacture: Texas Instruments Tag-it");
                            break;
                        case 0x08:
                            techList.add("◉ IC Manufacture: Fujitsu Limited");
                            break;
                        case 0x0A:
                            techList.add("◉ IC Manufacture: NEC");
                            break;
                        default:
                            techList.add("◉ Unknown company");
                            break;
                    }

                    // Both UID bytes must match for the series row, and the same test gates the
                    // EAS query further down.
                    if (tagUID[6] == 0x04 && tagUID[5] == 0x01) {
                        techList.add("◉ Tag Type: ICODE SLIX series");
                    }

                    // These two values need no connection, so they are added before any I/O that
                    // might fail.
                    NfcV nfcV = NfcV.get(nfcTag);
                    techList.add("◉ Response Flags: " + nfcV.getResponseFlags());
                    techList.add("◉ Max Transceive Length: " + nfcV.getMaxTransceiveLength());

                    // Each of the three NfcV sections connects, works and closes on its own, so
                    // one failure adds an error row without skipping the later sections.
                    try {
                        nfcV.connect();

                        SystemInfo ISO15693_Info = Constants.getSystemInfo(nfcTag);
                        // Block rows are skipped when getSystemInfo returns null.
                        if (ISO15693_Info != null) techList.add("◉ Number of Blocks: " + ISO15693_Info.blockCount);
                        if (ISO15693_Info != null) techList.add("◉ Block Size: " + ISO15693_Info.blockSize);

                        // When the system info is null, the DSFID, AFI and IC reference rows are
                        // still added, each built from this untouched one-byte array.
                        byte[] byteArray = new byte[1];
                        if (ISO15693_Info != null) byteArray[0] = ISO15693_Info.dsfid;
                        techList.add("◉ DSFID: " + Constants.toHex(byteArray));
                        if (ISO15693_Info != null) byteArray[0] = ISO15693_Info.afi;
                        techList.add("◉ AFI: " + Constants.toHex(byteArray));
                        if (ISO15693_Info != null) byteArray[0] = ISO15693_Info.icReference;
                        techList.add("◉ IC Reference: " + Constants.toHex(byteArray));
                    } catch (Exception e) {
                        techList.add("ISO 15693 error: " + e.getMessage());
                    } finally {
                        // The close happens in finally so the next section's connect starts from a
                        // closed handle, and a failing close is ignored.
                        try {
                            nfcV.close();
                        } catch (IOException ignored) {
                        }
                    }

                    if (tagUID[6] == 0x04 && tagUID[5] == 0x01) {
                        try {
                            nfcV.connect();
                            byte[] command;

                            // A second NfcV object for the same tag carries the custom command,
                            // while nfcV is the one connected and closed.
                            NfcV nfcVNxp = NfcV.get(nfcTag);
                            try {
                                // Query the EAS state of the NXP SLIX tag
                                NfcVCommand easCommand = new NfcVCommand((byte) 0xA5, (byte) 0x04);
                                // NfcVCommand builds the frame from the two given bytes and the
                                // tag UID; its byte layout is defined in NfcVCommand.
                                easCommand.setUid(nfcTag.getId());
                                byte[] response = nfcVNxp.transceive(easCommand.toBytes());

                                // The first response byte is dropped, and a reply of one byte or
                                // less counts as no data, the same as an I/O error.
                                if (response.length > 1) {
                                    command = new byte[response.length - 1];
                                    System.arraycopy(response, 1, command, 0, command.length);
                                } else {
                                    command = null;
                                }
                            } catch (IOException e) {
                                command = null;
                            }

                            // The ON row is added only when the hex of the data contains the
                            // marker string, and the OFF row only when there was no data, so data
                            // without the marker adds no EAS row.
                            if (command != null) {
                                String data = Constants.toHex(command);
                                if (data != null && data.contains("0x2FB3")) {
                                    techList.add("◉ EAS ALARM: ON ✅");
                                }
                            } else {
                                techList.add("◉ EAS ALARM: OFF ❎");
                            }
                        } catch (Exception e) {
                            techList.add("NXP SLIX series error: " + e.getMessage());
                        } finally {
                            try {
                                nfcV.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }

                    // Dumps every block from 0 to the reported block count through
                    // Constants.readMultipleBlocks as one hex string.
                    try {
                        nfcV.connect();

                        // The header is added before reading, so if the read fails the error row
                        // follows it directly.
                        techList.add("◉ Memory Block Data (Hex):");
                        SystemInfo ISO15693_Info = Constants.getSystemInfo(nfcTag);

                        if (ISO15693_Info != null) {
                            byte[] data = Constants.readMultipleBlocks(nfcTag,0, ISO15693_Info.blockCount);
                            techList.add(Constants.toHex(data));
                        }
                    } catch (Exception e) {
                        techList.add("ISO 15693 error: " + e.getMessage());
                    } finally {
                        try {
                            nfcV.close();
                        } catch (IOException ignored) {
                        }
                    }
                    break;

                case "IsoDep":
                    techList.add("◉ ISO 14443-4");
                    IsoDep isoDep = IsoDep.get(nfcTag);
                    // The platform fills only one of these, historical bytes or hi-layer response,
                    // depending on the underlying tag type.
                    techList.add("◉ HistoricalBytes: " + Constants.toHexString(isoDep.getHistoricalBytes()));
                    techList.add("◉ HiLayerResponse: " + Constants.toHexString(isoDep.getHiLayerResponse()));
                    techList.add("◉ Timeout: " + isoDep.getTimeout());
                    techList.add("◉ ExtendedLengthApduSupported: " +  isoDep.isExtendedLengthApduSupported());
                    techList.add("◉ Max Transceive Length: " + isoDep.getMaxTransceiveLength());
                    break;

                // The type and size rows and the block dump have separate try blocks, so a failure
                // in one still lets the other add its rows.
                case "MifareClassic":
                    MifareClassic mifareClassic = MifareClassic.get(nfcTag);

                    try {
                        String type = "Unknown";
                        // Types other than the three listed stay "Unknown".
                        switch (mifareClassic.getType()) {
                            case MifareClassic.TYPE_CLASSIC:
                                type = "Classic";
                                break;
                            case MifareClassic.TYPE_PLUS:
                                type = "Plus";
                                break;
                            case MifareClassic.TYPE_PRO:
                                type = "Pro";
                                break;
                        }
                        techList.add("◉ Type: " + type);
                        // Size is printed in bytes, together with the sector and block counts the
                        // platform reports for this type.
                        techList.add("◉ Memory Size: " + mifareClassic.getSize() + " bytes");
                        techList.add("◉ Memory Sectors: " + mifareClassic.getSectorCount());
                        techList.add("◉ Memory Blocks: " + mifareClassic.getBlockCount());
                    } catch (Exception e) {
                        techList.add("Mifare classic error: " + e.getMessage());
                    }

                    try {
                        mifareClassic.connect();
                        techList.add("◉ Memory Block Data (Hex):");
                        StringBuilder stringBuilder = new StringBuilder();

                        // Reads every block in order, building a single hex string from all of
                        // them.
                        for (int i = 0; i < mifareClassic.getBlockCount(); i++) {
                            // A sector's blocks can be read once it is opened with the default key A.
                            if (i == mifareClassic.sectorToBlock(mifareClassic.blockToSector(i))) {
                                // Authentication runs only at the first block of each sector: with
                                // 4-block sectors, block 4 maps to sector 1, whose first block is
                                // 4, so it authenticates there and blocks 5 to 7 reuse it.
                                mifareClassic.authenticateSectorWithKeyA(mifareClassic.blockToSector(i), MifareClassic.KEY_DEFAULT);
                            }
                            // If a sector does not open with the default key A, the read fails and
                            // the catch adds an error row; blocks already read are lost because
                            // the builder is only added after the loop.
                            stringBuilder.append(Constants.toHex(mifareClassic.readBlock(i)));
                        }

                        // Block hex strings are joined without separators, in block order.
                        techList.add(stringBuilder.toString());
                    } catch (Exception e) {
                        techList.add("Mifare classic error: " + e.getMessage());
                    } finally {
                        try {
                            mifareClassic.close();
                        } catch (IOException ignored) {
                        }
                    }

                    break;

                case "MifareUltralight":
                    MifareUltralight mifareUltralight = MifareUltralight.get(nfcTag);
                    // getType returns the platform's integer type constant, printed as is.
                    techList.add("◉ Type: " + mifareUltralight.getType());
                    techList.add("◉ Tiemout: " + mifareUltralight.getTimeout());
                    techList.add("◉ Max Transceive Length: " + mifareUltralight.getMaxTransceiveLength());
                    break;

                case "Ndef":
                    // Connects to read the NDEF message, then lists each record's TNF, type and
                    // payload, followed by the message size.
                    Ndef ndef = Ndef.get(nfcTag);
                    try {
                        ndef.connect();

                        // An empty tag returns a null message, so the record loop fails and the
                        // catch adds the error row instead.
                        NdefMessage ndefMessage = ndef.getNdefMessage();

                        NdefRecord[] messages = ndefMessage.getRecords();

                        for (NdefRecord record : messages) {
                            String id;
                            // Records without an ID are labelled "null", and the others by their
                            // ID in hex.
                            if (record.getId().length == 0) {
                                id = "null";
                            } else {
                                id = Constants.toHex(record.getId());
                            }

                            techList.add("◉ record[" + id + "].tnf: " + record.getTnf());
                            techList.add("◉ record[" + id + "].type: " + Constants.toHexString(record.getType()));
                            techList.add("◉ record[" + id + "].payload: " + Constants.toHexString(record.getPayload()));
                        }

                        // The size of the whole encoded message in bytes.
                        techList.add("◉ messageSize: " + ndefMessage.getByteArrayLength());
                    } catch (Exception e) {
                        e.printStackTrace();
                        techList.add("error reading message: " + e.toString());
                    } finally {
                        try {
                            ndef.close();
                        } catch (IOException ignored) {
                        }
                    }

                    // Known NDEF type strings get a note in parentheses after them, and any other
                    // type is printed unchanged.
                    HashMap<String, String> ndefTagType = new HashMap<>();
                    ndefTagType.put("org.nfcforum.ndef.type1", "typically Innovision Topaz");
                    ndefTagType.put("org.nfcforum.ndef.type2", "typically NXP MIFARE Ultralight");
                    ndefTagType.put("org.nfcforum.ndef.type3", "typically Sony Felica");
                    ndefTagType.put("org.nfcforum.ndef.type4", "typically NXP MIFARE Desfire");

                    String ndefType = ndef.getType();
                    // e.g. "org.nfcforum.ndef.type1" becomes that string followed by its note in
                    // parentheses.
                    if (ndefTagType.get(ndefType) != null) ndefType = ndefType + " (" + ndefTagType.get(ndefType) + ")";
                    techList.add("◉ type: " + ndefType);
                    techList.add("◉ canMakeReadOnly: " + ndef.canMakeReadOnly());
                    techList.add("◉ isWritable: " + ndef.isWritable());
                    techList.add("◉ maxSize: " + ndef.getMaxSize());
                    break;

                // No attributes are read for this technology; the group gets a single placeholder
                // row.
                case "NdefFormatable":
                    techList.add("nothing to read");
                    break;

                // Any technology without a case still gets its own group, holding the single row
                // "Unknown".
                default:
                    techList.add("Unknown");
                    break;
            }
            // Each technology becomes its own group, keyed by its short name, in the order of the
            // tag's tech list.
            tagDetails.put("Technology: " + tech_tmp, techList);
        }

        // The list is rebuilt only when a serial has been read; since cardSerial is static and
        // kept, an intent without a tag after a read still shows the freshly filled map.
        if (cardSerial != null) {
            ArrayList<String> tagData_final = new ArrayList<>(tagDetails.keySet());
            tagList.setAdapter(new TagDetailsAdapter(this, tagData_final, tagDetails));
            // Every group is expanded so all rows are visible without tapping.
            int len = tagList.getCount();
            for (int i = 0; i < len; i++) {
                tagList.expandGroup(i);
            }

            // The header line shows the serial produced by Constants.toHex for the tag UID.
            String serial_final = getString(R.string.card_serial) + " " + cardSerial;
            currentTagText.setText(serial_final);

            // One animation instance fades in both the header text and the list together.
            Animation fadeInAnimation = AnimationUtils.loadAnimation(getApplication(), R.anim.fade_in);
            currentTagText.startAnimation(fadeInAnimation);
            tagList.startAnimation(fadeInAnimation);
        }
    }

    /**
     * Checks that NFC is on, creates the dispatch PendingIntent on first use, and sends all tags
     * to this activity while it is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Ask the user to turn NFC on when it is disabled.
        if (!nfcAdapter.isEnabled()) {
            // With NFC off, the dialog's buttons go to NfcSettingsClickListener and
            // NfcCancelClickListener, and the return skips enabling dispatch until a later resume
            // finds NFC on.
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.warning_sign)
                    .setTitle(R.string.nfc_off_alert_1)
                    .setMessage(R.string.nfc_off_alert_2)

                    // Specifying a listener allows you to take an action before dismissing the dialog.
                    // The dialog is automatically dismissed when a dialog button is clicked.
                    .setPositiveButton(android.R.string.yes, new NfcSettingsClickListener(this))

                    .setNegativeButton(android.R.string.no, new NfcCancelClickListener(this))
                    .show();
            return;
        }

        // Only the first successful resume creates the intent and resets the display, so results
        // shown before a pause stay visible afterwards.
        if (pendingIntent == null) {

            // Android 12 and later require an explicit mutability flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12 and later need an explicit flag, and mutable lets the system add the
                // tag extras; SINGLE_TOP sends the intent to onNewIntent of this instance instead
                // of starting a new one.
                pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
            }

            // Reset everything to its default value
            tagDetails = null;
            // Starts from an empty map and the approach prompt the first time dispatch is set up.
            tagDetails = new LinkedHashMap<>();
            currentTagText.setText(R.string.approach_card);
        }

        // Null filters and tech lists route every discovered tag to this activity while it is
        // resumed.
        nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dispatch must be turned off before the activity leaves the foreground, matching the
        // enable call in onResume.
        nfcAdapter.disableForegroundDispatch(this);
    }

    /**
     * Shows a dialog that promotes the magnifier app; Yes opens its store page in the store client
     * and No only closes the dialog.
     */
    public void promotion (View view) {
        AlertDialog.Builder alert_builder = new AlertDialog.Builder(this);
        alert_builder.setIcon(R.drawable.magnifier_image);
        alert_builder.setTitle(R.string.pr_title);
        alert_builder.setMessage(R.string.pr_content);

        // Adding button on the alert window
        alert_builder.setPositiveButton(android.R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.magnifier"));
                        intent.setPackage("com.android.vending");

                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
        alert_builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = alert_builder.create();
        alert.show();
    }

    /**
     * Returns the screen to its waiting state: the list loses its adapter, the map is replaced,
     * and the approach image and instructions come back.
     */
    public void reset (View view) {
        tagList.setAdapter((ExpandableListAdapter) null);

        tagDetails = null;
        tagDetails = new LinkedHashMap<>();

        // cardSerial is left as it is, so a later intent without a tag can still rebuild the list.
        currentTagText.setText(R.string.approach_card); // Show default message.
        tagImage.setVisibility(View.VISIBLE);
        instructionText.setVisibility(View.VISIBLE);
    }

}
