package com.dalnevia;

import android.app.Application;

import com.dalnevia.local_ad.AdConstants;
import com.dalnevia.local_ad.TapToStartActivity;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;

/**
 * Application object; holds the house-app list (adApps) that the start and exit screens show, and
 * the listener told when that list is ready.
 */
public class App extends Application {
    /**
     * Static and shared: AdAppsResponseHandler clears and refills this same list on every reply.
     */
    public static ArrayList<AdApp> adApps = new ArrayList<>();
    AdsLoadListener adListener;

    /**
     * Requests the list from the ad server (AdConstants.AD_BASE_URL + "apps"); the listener hears
     * how that ended, after the screen that registered it has been built.
     */
    public void setAdListener(AdsLoadListener listener) {
        // Set before the request goes out, because every outcome of the handler calls it.
        adListener = listener;
        // Each call sends a new request, so two calls refill the list twice.
        new AsyncHttpClient().get(AdConstants.AD_BASE_URL + "apps", new AdAppsResponseHandler(this));
    }

    public interface AdsLoadListener {
        void onAdsReady();

        void onAdsFailed();
    }

    /** A house app: name, package and icon as a trending entry has them, plus its privacy policy address. */
    public static class AdApp extends TapToStartActivity.AppItem {
        String policyUrl = "";

        public String getPolicyUrl() {
            return policyUrl;
        }
    }
}
