/*
 * Reacts to the app-level ad loading result. On success it copies App.adApps into
 * TapToStartActivity's static list, shows the dialogs and lists, and then starts AdMob and the
 * banner; on failure it shows only the privacy dialog.
 */
package com.dalnevia.local_ad;

import com.google.android.gms.ads.MobileAds;
import com.dalnevia.App;

class AdInitListener implements App.AdsLoadListener {
    private final TapToStartActivity activity;

    AdInitListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdsReady() {
        TapToStartActivity.apps = App.adApps;

        activity.showAppPrivacyDialog();
        activity.showAdList();
        activity.fetchTrendingApps();
        // The Mobile Ads SDK is initialised before loadBannerAd is called.
        MobileAds.initialize(activity, AdConfig.admobAppId);
        activity.loadBannerAd();
    }

    @Override
    public void onAdsFailed() {
        activity.showPrivacyDialog();
    }
}
