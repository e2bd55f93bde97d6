/*
 * Runs the app's home screen. onCreate starts the mobile ads library, sizes and loads an adaptive
 * banner, keeps the screen on and fills the side drawer with three items. It also wires handlers
 * for sharing, closing and opening the drawer, opening store pages, starting ReaderActivity and
 * showing a promotion dialog. onResume shows a notice whenever the dont_show_app_info preference
 * is false. onBackPressed closes an open start drawer before anything else, and the startActivity
 * override gives every launch a custom transition.
 */
package keum.daniel25.nfcreader1;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

import util.DialogNoListener;
import util.DontShowAgainListener;
import helpers.DrawerItem;
import helpers.DrawerItemAdapter;
import util.NoticeShowListener;
import util.NoticeYesListener;
import util.ShowDialogListener;
import util.WheelYesListener;

public class MainActivity extends AppCompatActivity {

    /**
     * Passed to openDrawer by the more-apps handler; drawer_layout is also used by the close
     * button and onBackPressed.
     */
    public LinearLayout left_drawer;
    public DrawerLayout drawer_layout;
    public FrameLayout adContainer;
    public AdView bannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The completion listener is empty, so the banner request below is sent without waiting
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainer = findViewById(R.id.ad_view);

        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.real_banner_ad_unit_id));
        adContainer.addView(bannerAd);

        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.real_banner_ad_unit_id));

        // removeAllViews detaches the first AdView, leaving the second as the container's only
        // child; the second is the one sized and loaded below.
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidth = adContainer.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidth == 0) {
            adWidth = outMetrics.widthPixels;
        }
        // The size takes the width in density-independent pixels. For example, widthPixels 1080
        // and density 2.75 give 1080 / 2.75 = 392.7, which the int cast truncates to 392.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidth / density));
        bannerAd.setAdSize(adSize);

        AdRequest.Builder builder = new AdRequest.Builder();

        // The request carries no extras; the builder is used only to construct it.
        AdRequest adRequest = new AdRequest(builder);

        bannerAd.loadAd(adRequest);

        Window window = getWindow();
        // Keeps the display from sleeping while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        left_drawer = findViewById(R.id.LeftDrawer);
        drawer_layout = findViewById(R.id.drawer_layout);

        ListView listView = findViewById(R.id.ListView);

        // Declared final so the item-click listener can read it. The clicked position indexes this
        // same list, which is also the adapter's data, so their order matches.
        final ArrayList<DrawerItem> items = new ArrayList<>();
        // The first argument is the name matched by the switch in the item-click handler; a name
        // with no case there makes a click do nothing.
        DrawerItem emf_sound = new DrawerItem("EMF_Sound", R.drawable.emfsound_meter_icon, getString(R.string.pr_content_emf_meter));
        DrawerItem magnifier = new DrawerItem("Magnifier", R.drawable.magnifier_app_icon, getString(R.string.pr_content_magnifier));
        DrawerItem light_meter = new DrawerItem("Light_Meter", R.drawable.light_meter_app_icon, getString(R.string.pr_content_lightmeter));

        items.add(emf_sound);
        items.add(magnifier);
        items.add(light_meter);

        listView.setAdapter(new DrawerItemAdapter(this, R.layout.listview_item, items));

        ImageButton share_button_drawer = findViewById(R.id.share_button_drawer);
        share_button_drawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String subject = MainActivity.this.getString(R.string.app_name);
                String url = "https://play.google.com/store/apps/details?id=com.example.nfcreader1";
                // The shared text is the app name, a colon and the store URL; the chooser is
                // titled with share_message_for_app.
                String text = subject + ": " + url;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                MainActivity.this.startActivity(Intent.createChooser(intent, MainActivity.this.getString(R.string.share_message_for_app)));
            }
        });

        ImageButton close_drawer_button = findViewById(R.id.close_button_drawer);
        close_drawer_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.closeDrawer(Gravity.START);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String url = "";

                // Each known name selects a store page URL; the default branch returns without
                // starting anything.
                switch (items.get(position).name) {
                    case "EMF_Sound" :
                        intent = new Intent(Intent.ACTION_VIEW);
                        url = "https://play.google.com/store/apps/details?id=com.example.emf_soundmeter";
                        break;
                    case "Magnifier" :
                        url = "https://play.google.com/store/apps/details?id=org.techtown.magnifier";
                        break;
                    case "Light_Meter" :
                        url = "https://play.google.com/store/apps/details?id=com.example.lightmeter";
                        break;
                    default:
                        return;
                }

                intent.setData(Uri.parse(url));
                // Limits the intent to that single package; if no activity there handles it,
                // startActivity throws ActivityNotFoundException.
                intent.setPackage("com.android.vending");
                MainActivity.this.startActivity(intent);
            }
        });

        LinearLayout interstitial_ad_linearlayout = findViewById(R.id.start_reader_activity_layout);
        interstitial_ad_linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ReaderActivity.class);
                startActivity(intent);
                // Finishing after the launch removes this activity from the task, so it does not
                // stay beneath the reader screen.
                MainActivity.this.finish();
            }
        });

        LinearLayout promotion_linearLayout = findViewById(R.id.sound_vibration_promotion_layout);
        promotion_linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyAlertDialogTheme);
                // Fills the builder's parameter object P directly, as the builder's setter methods
                // would; create() reads these fields.
                builder.P.mIconId = R.drawable.compass_decision_wheel_icon;
                builder.P.mTitle = MainActivity.this.getText(R.string.pr_title_compass_decision_wheel);
                builder.P.mMessage = MainActivity.this.getText(R.string.pr_content_compass_decision_wheel);
                WheelYesListener yesListener = new WheelYesListener(MainActivity.this);
                builder.P.mPositiveButtonText = MainActivity.this.getText(android.R.string.yes);
                builder.P.mPositiveButtonListener = yesListener;
                DialogNoListener dialogNoListener = new DialogNoListener();
                builder.P.mNegativeButtonText = MainActivity.this.getText(android.R.string.no);
                builder.P.mNegativeButtonListener = dialogNoListener;
                AlertDialog alertDialog = builder.create();
                // Set before show() so the listener receives the first show event; the listener is
                // given the dialog itself.
                alertDialog.setOnShowListener(new ShowDialogListener(alertDialog));
                alertDialog.show();
            }
        });

        LinearLayout more_app_linearLayout = findViewById(R.id.moreAppsLayout);
        more_app_linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.openDrawer(left_drawer);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs on every return to the foreground, so the notice appears each time until
        // dont_show_app_info is true in this private preferences file.
        SharedPreferences sharedPreferences = getSharedPreferences("nfcreader1_appInfo", Context.MODE_PRIVATE);
        if (!sharedPreferences.getBoolean("dont_show_app_info", false)) {
            // Nothing is written here; the editor goes to DontShowAgainListener, which handles the
            // negative button.
            SharedPreferences.Editor outEditor = sharedPreferences.edit();

            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.P.mIconId = R.drawable.warning_sign;
            builder.P.mTitle = MainActivity.this.getText(R.string.app_notice_title);
            builder.P.mMessage = MainActivity.this.getText(R.string.app_notice_content);
            NoticeYesListener yesListener = new NoticeYesListener();
            builder.P.mPositiveButtonText = MainActivity.this.getText(android.R.string.yes);
            builder.P.mPositiveButtonListener = yesListener;
            DontShowAgainListener dontShowAgainListener = new DontShowAgainListener(outEditor);
            builder.P.mNegativeButtonText = "Don't show again";
            builder.P.mNegativeButtonListener = dontShowAgainListener;
            AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new NoticeShowListener(alertDialog));
            alertDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // findDrawerWithGravity returns null when no child has START gravity, so that case is
        // checked before isDrawerOpen.
        View drawer = drawer_layout.findDrawerWithGravity(Gravity.START);
        if (drawer != null && drawer_layout.isDrawerOpen(drawer)) {
            drawer_layout.closeDrawer(Gravity.START);
        } else {
            // Resets setFlag in setInterstitialAd to false. apply() writes asynchronously, so
            // finish() does not wait for the disk write.
            SharedPreferences sharedPreferences = getSharedPreferences("setInterstitialAd", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("setFlag", false);
            editor.apply();
            finish();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Every launch through this activity passes here, including those from the listeners and
        // the share chooser. overridePendingTransition must follow the launch directly to replace
        // its animation.
        super.startActivity(intent);
        overridePendingTransition(R.anim.from_left_in, R.anim.from_right_out);
    }
}
