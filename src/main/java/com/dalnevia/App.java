package com.dalnevia;

import android.app.Application;

import java.util.ArrayList;

/**
 * Application object; holds the house-app list (adApps) that the start and exit screens show, and
 * the listener told when that list is ready.
 */
public class App extends Application {
    public static ArrayList<AdApp> adApps = new ArrayList<>();
    AdsLoadListener adListener;

    public void setAdListener(AdsLoadListener listener) {
        adListener = listener;
    }

    public interface AdsLoadListener {
        void onAdsReady();

        void onAdsFailed();
    }

    public static class AdApp {
        String name = "";
        String packageName = "";
        String iconUrl = "";
        String policyUrl = "";

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getPolicyUrl() {
            return policyUrl;
        }
    }
}
