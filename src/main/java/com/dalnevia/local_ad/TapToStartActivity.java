/*
 * Runs the app's start screen: it wires the feature buttons, asks for storage and camera
 * permissions, reports a first install and manages local, banner, native and trending ads.
 * onCreate builds the local ad manager and the video ad dialog and registers a close receiver.
 * onResume asks for local ads each time the screen returns, and back shows the video ad or opens
 * the exit screen. The ad and trending lists are static fields that the two adapters read;
 * showAdList and showTrendingList reveal their sections, and the privacy dialogs and store links
 * open on demand.
 */
package com.dalnevia.local_ad;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnevia.App;
import com.dalnevia.storage.StorageDirs;
import com.dalnevia.ui.activities.SplashActivity;

import java.util.ArrayList;

import net.khirr.android.privacypolicy.PrivacyPolicyDialog;

import promo.interstitial.InterstitialAds;
import setjio.dalnevia.R;

public class TapToStartActivity extends AppCompatActivity {
    com.loopj.android.http.AsyncHttpClient trendingClient;
    com.loopj.android.http.AsyncHttpClient adClient;
    com.loopj.android.http.AsyncHttpClient downloadCountClient;
    ImageView btnTapToStart, btnRingtoneMaker, btnRate,btnVideoToAudio,btnVideoCutter,btnGallery;
    ImageView heliNativeImage;
    TextView trendingTitle;
    RecyclerView trendingRecyclerView;
    RecyclerView adRecyclerView;
    InterstitialAds nativeAdManager;
    boolean isReady;
    String nativeAdPackage;
    RelativeLayout localAdLayout;
    LinearLayout nativeAdLayout;
    LocalAdManager adManager;
    int success=0;
    private HeliVideoAdDialog videoAdDialog;
    /**
     * Static, so the list outlives this activity and is shared with other classes; AppListAdapter
     * reads it at bind time, and showAppPrivacyDialog reads its entry at index 11.
     */
    public static ArrayList<App.AdApp> apps = new ArrayList<>();
    /**
     * Passed by reference to TrendingAdapter in showTrendingList, so the adapter sees this same
     * list.
     */
    public static ArrayList<AppItem> trendingApps = new ArrayList<>();
    Context context;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private CloseReceiver closeReceiver;
    private Activity activity;
    {
        // Created when the instance is constructed, so each client exists before any lifecycle
        // method posts with it; trending, ad and download count requests each have their own
        // client.
        trendingClient = new com.loopj.android.http.AsyncHttpClient();
        adClient = new com.loopj.android.http.AsyncHttpClient();
        downloadCountClient = new com.loopj.android.http.AsyncHttpClient();
    }

    /**
     * True when both permissions are granted; otherwise onCreate asks for them.
     */
    private boolean hasPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        // Needs context, which onCreate assigns before the first call.
        int writePermission = ContextCompat.checkSelfPermission(context, permissions[0]);
        int cameraPermission = ContextCompat.checkSelfPermission(context,permissions[1]);
        return writePermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature can't be requested once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.taptostartactivity);
        // context and activity both alias this; hasPermissions and requestStoragePermissions use
        // them, so they are set before the permission check below.
        context = this;
        activity = this;
        btnTapToStart = (ImageView) findViewById(R.id.btn_taptostart);
        btnRingtoneMaker = (ImageView) findViewById(R.id.btn_ringtonemaker);
        btnRate = (ImageView) findViewById(R.id.btn_rate);
        btnVideoToAudio=(ImageView)findViewById(R.id.btn_videotoaudio);
        btnVideoCutter=(ImageView)findViewById(R.id.btn_videocutter);
        btnGallery=(ImageView)findViewById(R.id.btn_gallery);


        try{
            // The runtime check runs only when the SDK level is above Lollipop; on lower levels no
            // request is made.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                if (!hasPermissions()) {
                    // The request is asynchronous: onCreate carries on, and the user's answer
                    // arrives later in onRequestPermissionsResult.
                    requestStoragePermissions();
                }
            }

            // Built with the application context; VideoAdLoadListener is given to the manager and
            // AdDismissHandler to the dialog, so each hears about the load and dismiss events of
            // this screen.
            adManager = new LocalAdManager(getApplicationContext());
            videoAdDialog = new HeliVideoAdDialog(this);
            adManager.setListener(new VideoAdLoadListener(this));
            videoAdDialog.setListener(new AdDismissHandler(this));
        }
        catch (Exception e)
        {

        }


        // Sits outside both try blocks, so an exception here is not swallowed the way the others
        // are.
        StorageDirs.createDirectories();

        try{
            // Lets another component close this screen by sending an "ACTION_CLOSE" broadcast,
            // which CloseReceiver handles.
            IntentFilter closeFilter = new IntentFilter("ACTION_CLOSE");
            closeReceiver = new CloseReceiver();
            registerReceiver(closeReceiver, closeFilter);

            // Report the install to the ad service only once
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            boolean homeInstallStatus = sharedPref.getBoolean("install_pref_vd", false);
            if (!homeInstallStatus){
                sendDownloadCount();
                // The flag is written right after the request is queued, without waiting for a
                // reply. The count is therefore sent at most once while this preference stays
                // stored, even if the post fails.
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean("install_pref_vd", true);
                editor.apply();
            }

            ((App) getApplication()).setAdListener(new AdInitListener(this));

        }
        catch (Exception e){

        }

        trendingTitle=(TextView)findViewById(R.id.txt_tredingapp);
        localAdLayout=(RelativeLayout)findViewById(R.id.ll_localad);
        // Both sections start hidden; showTrendingList and showAdList make them visible.
        trendingTitle.setVisibility(View.GONE);
        localAdLayout.setVisibility(View.GONE);

        btnRingtoneMaker.setOnClickListener(new OpenCutterClickListener(this));

        btnTapToStart.setOnClickListener(new OpenMainClickListener(this));
        btnRate.setOnClickListener(new RateClickListener(this));
        heliNativeImage=(ImageView)findViewById(R.id.heli_native);
        nativeAdLayout=(LinearLayout)findViewById(R.id.nativad_hels);
        // Starts hidden; the load result goes to NativeAdLoadCallback, and taps on the image go to
        // NativeAdClickListener.
        nativeAdLayout.setVisibility(View.GONE);
        try{
            nativeAdManager=new InterstitialAds(getApplicationContext());
            nativeAdManager.setListener(new NativeAdLoadCallback(this));
            nativeAdManager.loadWithContext(this,"setjio.dalnevia");
            heliNativeImage.setOnClickListener(new NativeAdClickListener(this));


        } catch (Exception e) { }


    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; a receiver left registered after destroy would
        // leak this activity.
        unregisterReceiver(closeReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 1, the one requestStoragePermissions uses, is handled. grantResults
        // follows the order of the request: write storage first, then camera.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    boolean cameraGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                }
                return;
            }
        }
    }

    public void loadBannerAd() {
        // Both AdConstants flags must be true. Each call builds a new AdView and appends it to
        // adView1, so two calls add two banners; any exception is dropped.
        if (AdConstants.showAds) {
            try {
                if (AdConstants.showBanner) {
                    com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this.getApplicationContext());
                    com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                    adView.setAdUnitId(AdConstants.bannerAdUnitId);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    adView.loadAd(adRequest);
                    LinearLayout ll = (LinearLayout)findViewById(R.id.adView1);
                    ll.addView(adView);
                }
            } catch (Exception e) {
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first, so local ads are requested again
        // each time; adManager is created in onCreate, which always runs earlier.
        adManager.loadAds(this);
    }

    /**
     * Posts this app's package name; TrendingAppsResponseHandler handles the reply.
     */
    public void fetchTrendingApps() {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("packagename", context.getPackageName());
        trendingClient.post(AdConstants.AD_BASE_URL + "trending_data/service/trending_square_app.php", params, new TrendingAppsResponseHandler(this));
    }

       /**
        * Posts this app's package name to the download count endpoint; onCreate calls it only
        * while the "install_pref_vd" flag is unset, and DownloadCountResponseHandler takes the
        * reply.
        */
       public void sendDownloadCount() {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("packagename",context.getPackageName());
        downloadCountClient.post(AdConstants.AD_BASE_URL + "prank_adservice/updatedownloadcount.php",params, new DownloadCountResponseHandler(this));

    }

    @Override
    public void onBackPressed() {

        // With ads enabled by the splash config and a loaded ad the video dialog shows;
        // otherwise the exit screen opens.
        if (!SplashActivity.adConfigs.isEmpty() && Boolean.TRUE.equals(SplashActivity.adConfigs.get(0).enabled)) {
            // An empty ad list falls back to the exit screen, the same as when ads are off.
            if (!LocalAdManager.ads.isEmpty()) {
                videoAdDialog.showDialog();
            } else {
                Intent intent = new Intent(context, AdViewExitActivity.class);
                // CLEAR_TOP reuses an AdViewExitActivity already in the task by clearing whatever
                // sits above it, rather than stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
        else{
            Intent intent = new Intent(context, AdViewExitActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
    private void requestStoragePermissions() {

        // Request code 1 must match the case in onRequestPermissionsResult, and this array's order
        // sets the order of grantResults there.
        ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA}, 1);

    }
    /**
     * Opens the store's web page, or else the store app's link; only packageName is used; name is
     * ignored.
     */
    final void openPlayStore(String name, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        } catch (ActivityNotFoundException unused) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        }
    }
    /**
     * An inner, non-static class, so onReceive can call this activity's finish.
     */
    class CloseReceiver extends BroadcastReceiver {

        public CloseReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            // Repeats the filter's action check, so only "ACTION_CLOSE" finishes the screen.
            if (intent.getAction().equals("ACTION_CLOSE")) {
                finish();
            }
        }
    }
    /**
     * Builds the terms dialog with AdConstants.privacyUrl as both of its links, adds the fixed
     * policy text line by line, then styles and shows it. Any exception is caught, and the dialog
     * then simply does not appear.
     */
    final void showPrivacyDialog(){
        try {
            PrivacyPolicyDialog privacyDialog = new PrivacyPolicyDialog(TapToStartActivity.this,AdConstants.privacyUrl, AdConstants.privacyUrl);
            // TapToStartPolicyCancelListener receives the dialog's button clicks.
            privacyDialog.setOnClickListener(new TapToStartPolicyCancelListener(this));
            privacyDialog.addPoliceLine("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");

            privacyDialog.addPoliceLine("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
            privacyDialog.addPoliceLine("1. Your prior permission.");
            privacyDialog.addPoliceLine("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
            privacyDialog.addPoliceLine("3. By requests from public and governmental authorities.");
            privacyDialog.addPoliceLine("2. Ad Networks and Cross Promotion Ads\n" +
                    "\n" +
                    "We welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc…). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n" +
                    "\n" +
                    "We promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\n" +
                    "\n" +
                    "We display ads to cross promote apps and games of third parties.\n" +
                    "\n" +
                    "We do not gather or share any of your personal identification information to display ads.");
            privacyDialog.addPoliceLine("Privacy Policy Changes.");
            privacyDialog.addPoliceLine("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");

            privacyDialog.setTitleTextColor(Color.parseColor("#222222"));
            privacyDialog.setAcceptButtonColor(ContextCompat.getColor(this, R.color.colorAccent));
            privacyDialog.setTitle("Terms of Service");
            privacyDialog.setTermsOfServiceSubtitle("If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.");
            privacyDialog.show();
        } catch (Exception privacyEx) {

        }
    }
    /**
     * Same dialog and text as showPrivacyDialog, but both links come from the policy URL of apps
     * entry 11, the twelfth. With fewer than twelve entries, get throws, the catch swallows it,
     * and nothing is shown.
     */
    final void showAppPrivacyDialog(){
        try {
            PrivacyPolicyDialog privacyDialog = new PrivacyPolicyDialog(TapToStartActivity.this,apps.get(11).getPolicyUrl(), apps.get(11).getPolicyUrl());
            privacyDialog.setOnClickListener(new TapToStartPolicyCancelListener(this));
            privacyDialog.addPoliceLine("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");

            privacyDialog.addPoliceLine("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
            privacyDialog.addPoliceLine("1. Your prior permission.");
            privacyDialog.addPoliceLine("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
            privacyDialog.addPoliceLine("3. By requests from public and governmental authorities.");
            privacyDialog.addPoliceLine("2. Ad Networks and Cross Promotion Ads\n" +
                    "\n" +
                    "We welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc…). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n" +
                    "\n" +
                    "We promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\n" +
                    "\n" +
                    "We display ads to cross promote apps and games of third parties.\n" +
                    "\n" +
                    "We do not gather or share any of your personal identification information to display ads.");
            privacyDialog.addPoliceLine("Privacy Policy Changes.");
            privacyDialog.addPoliceLine("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");

            privacyDialog.setTitleTextColor(Color.parseColor("#222222"));
            privacyDialog.setAcceptButtonColor(ContextCompat.getColor(this, R.color.colorAccent));
            privacyDialog.setTitle("Terms of Service");
            privacyDialog.setTermsOfServiceSubtitle("If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.");
            privacyDialog.show();
        } catch (Exception privacyEx) {

        }
    }
    /**
     * Binds AppItem rows from the list it is given, loading each icon with Picasso and setting the
     * name; its item count follows that same list, so they stay in step.
     */
    public class TrendingAdapter extends RecyclerView.Adapter<AdViewHolder> {
        Context context;


        ArrayList<AppItem> trendingApps;

        public TrendingAdapter(Context context, ArrayList<AppItem> trendingApps) {

            this.trendingApps = trendingApps;
            this.context = context;
        }

        @Override
        public AdViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            //Created a list item view from trending_adview_listitem xml file
            View list_item = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.trending_adview_listitem, viewGroup, false);

            return new AdViewHolder(list_item);
        }

        @Override
        public void onBindViewHolder(AdViewHolder holder, int position) {

            AppItem app = trendingApps.get(position);
            // An error while binding is caught and dropped, which can leave the row partly bound.
            try {
                com.squareup.picasso.Picasso.with(TapToStartActivity.this).load(app.getIconUrl()).into(holder.icon);
                holder.name.setText(app.getName());
                // Selecting the TextView lets a marquee-ellipsized name scroll.
                holder.name.setSelected(true);
            } catch (Exception e) {

            }

        }

        @Override
        public int getItemCount() {
            return trendingApps.size();
        }
    }

    /**
     * Plain holder for one trending app. Its fields start as empty strings, so the getters return
     * "" rather than null until a setter stores another value.
     */
    public static class AppItem {
        public String name = "";

        String packageName = "";
        String iconUrl = "";

        public String getIconUrl() {
            return iconUrl;
        }

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setIconUrl(String value) {
            iconUrl = value;
        }

        public void setName(String value) {
            name = value;
        }

        public void setPackageName(String value) {
            packageName = value;
        }
    }

    /**
     * Shows the local ad section even when apps is empty. Only a non-empty list sets up the row
     * list and its click handler.
     */
    final void showAdList() {
        localAdLayout.setVisibility(View.VISIBLE);
        if (apps != null && apps.size() > 0) {
            adRecyclerView = (RecyclerView) findViewById(R.id.ad_recycle_view);

            adRecyclerView.setHasFixedSize(true);
            // Fixed size skips re-measuring when content changes, and a frozen layout stops
            // further layout passes and scrolling after setup.
            adRecyclerView.setLayoutFrozen(true);

            // A span count of 1 with horizontal orientation lays the items out in a single row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(TapToStartActivity.this, 1);
            gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            adRecyclerView.setLayoutManager(gridLayoutManager);

            AppListAdapter appListAdapter = new AppListAdapter(TapToStartActivity.this);

            adRecyclerView.setAdapter(appListAdapter);
            // ItemClickSupport adds row clicks to the RecyclerView, and AdItemClickListener
            // receives the clicked position.
            ItemClickSupport.of(adRecyclerView).setOnItemClickListener(new AdItemClickListener(this));
        }
    }

    /**
     * Works like showAdList but for trendingApps: it always shows the title, and it sets up the
     * list only when there are entries.
     */
    final void showTrendingList() {
        trendingTitle.setVisibility(View.VISIBLE);
        if (trendingApps != null && trendingApps.size() > 0) {
            trendingRecyclerView = (RecyclerView) findViewById(R.id.ad_recycle_view_trending);

            trendingRecyclerView.setHasFixedSize(true);
            trendingRecyclerView.setLayoutFrozen(true);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(TapToStartActivity.this, 1);
            gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            trendingRecyclerView.setLayoutManager(gridLayoutManager);

            TrendingAdapter trendingAdapter = new TrendingAdapter(TapToStartActivity.this, trendingApps);

            trendingRecyclerView.setAdapter(trendingAdapter);

            ItemClickSupport.of(trendingRecyclerView).setOnItemClickListener(new TrendingItemClickListener(this));
        }
    }

    /**
     * Reads the static apps list at every bind and count instead of keeping its own copy, so rows
     * reflect that list as it stands when the view asks.
     */
    public class AppListAdapter extends RecyclerView.Adapter<AdViewHolder> {
        Context context;

        public AppListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public AdViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            //Created a list item view from adview_listitem xml file
            View list_item = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.adview_listitem, viewGroup, false);

            return new AdViewHolder(list_item);
        }

        @Override
        public void onBindViewHolder(AdViewHolder holder, int position) {
            try {
                com.squareup.picasso.Picasso.with(TapToStartActivity.this).load(apps.get(position).getIconUrl()).into(holder.icon);
                holder.name.setText(apps.get(position).getName());
                // setTextSize(float) takes sp units, so names show at 11 sp.
                holder.name.setTextSize(11);
                holder.name.setSelected(true);

            } catch (Exception e) {

            }
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }
}
