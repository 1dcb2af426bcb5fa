package com.dalnevia.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.dalnevia.api.ApiClient;
import com.dalnevia.api.RingtuneApi;
import com.dalnevia.local_ad.AdConstants;
import com.dalnevia.local_ad.ServerAdConfig;
import com.dalnevia.storage.SessionPrefs;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.Timer;

import setjio.dalnevia.R;

/**
 * Launcher: checks the connection, starts billing, then asks the server for the version check whose
 * callback picks the next screen, and the ad server for the ad config whose interstitial shows first.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this activity. continueLaunch clears it before each request, and
     * loadInterstitialAd reads index 0, which must exist whenever allCheckAd is true.
     */
    public static ArrayList<ServerAdConfig> adConfigs = new ArrayList<>();
    SessionPrefs prefs;
    BillingProcessor billingProcessor;
    IInAppBillingService billingService;
    boolean billingReady;
    int success;
    boolean allCheckAd;
    InterstitialAd interstitialAd;
    private boolean adPending;
    private boolean screenOpened;
    private Intent nextScreen;
    private SplashServiceConnection serviceConnection;
    private boolean serviceBound;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        prefs = new SessionPrefs(getApplicationContext());
        billingProcessor = new BillingProcessor(this, getString(R.string.billing_license_key), new SplashBillingListener(this));
        serviceConnection = new SplashServiceConnection(this);
        Intent billingIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        billingIntent.setPackage("com.android.vending");
        // The bind result is kept so onDestroy unbinds only a bound connection; unbindService
        // throws IllegalArgumentException for one that is not bound.
        serviceBound = bindService(billingIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        timer = new Timer();
        // SplashTimerTask runs once, after 1000 ms, on the Timer's own background thread.
        timer.schedule(new SplashTimerTask(this), 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a task that has not yet run from acting on the destroyed activity.
        timer.cancel();
        billingProcessor.release();
        if (serviceBound) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    /**
     * Runs once the connection check has passed.
     */
    void continueLaunch() {
        RingtuneApi api = ApiClient.getClient().create(RingtuneApi.class);
        // The version callback picks the next screen by calling startActivity, which this class
        // intercepts.
        api.checkVersion(getVersionCode()).enqueue(new SplashVersionCallback(this));
        api.getAllCategories().enqueue(new SplashListCallback(this));
        adConfigs.clear();
        // Set before the ad request, so a screen picked meanwhile waits in startActivity until
        // openNextScreen runs.
        adPending = true;
        AsyncHttpClient adClient = new AsyncHttpClient();
        // Zero retries: a failed ad request is reported once and not repeated.
        adClient.setMaxRetriesAndTimeout(0, AsyncHttpClient.DEFAULT_SOCKET_TIMEOUT);
        adClient.get(AdConstants.AD_BASE_URL + "config", new SplashAdConfigHandler(this));
    }

    /**
     * Loads the interstitial when the ad config enables ads.
     */
    void loadInterstitialAd() {
        if (allCheckAd) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(adConfigs.get(0).interId);
            interstitialAd.setAdListener(new SplashAdListener(this));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * The ad part is over (the interstitial closed or failed, or the ad config brought none): opens
     * the screen picked meanwhile, if any (else the version check opens it when it answers).
     */
    void openNextScreen() {
        // Cleared first, so a screen picked later opens directly from startActivity.
        adPending = false;
        if (nextScreen != null && !screenOpened) {
            // Guards against a second open when both the ad path and the version path reach this
            // point.
            screenOpened = true;
            // The super calls skip this class's overrides, which would otherwise hold the intent
            // or keep the splash open.
            super.startActivity(nextScreen);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            super.finish();
        }
    }

    /**
     * The splash opens one screen of the app, the first one picked, and only once the ad config and
     * its interstitial are over; other intents (store page, settings) go at once.
     */
    @Override
    public void startActivity(Intent intent) {
        // Intents without a component, such as a store page, start at once. Only the first
        // explicit intent is kept, and later ones are dropped.
        if (intent.getComponent() == null) {
            super.startActivity(intent);
        } else if (nextScreen == null) {
            nextScreen = intent;
            if (!adPending) {
                openNextScreen();
            }
        }
    }

    /**
     * While a picked screen waits for the ad part, the splash stays.
     */
    @Override
    public void finish() {
        // Calls made while a picked screen waits are ignored; openNextScreen finishes the splash
        // itself.
        if (nextScreen == null || screenOpened) {
            super.finish();
        }
    }

    /**
     * Once billing is ready, stores whether an owned subscription exists; SUBSCRIBED is written only
     * from the billing answer.
     */
    void checkReady() {
        if (billingReady) {
            // An empty owned list stores "FALSE"; otherwise "TRUE" is stored.
            prefs.put("SUBSCRIBED", billingProcessor.listOwnedSubscriptions().isEmpty() ? "FALSE" : "TRUE");
        }
    }

    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup gives 0, which is sent as-is to checkVersion.
            return 0;
        }
    }

    static class ConnectionChecker {
        static boolean isConnected(Context context) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network, which counts as
            // not connected.
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }
}
