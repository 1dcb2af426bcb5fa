/*
 * Drives the splash interstitial: it is shown as soon as it loads, and the app moves on through
 * openNextScreen once it is closed or fails to load.
 */
package com.dalnevia.ui.activities;

class SplashAdListener extends com.google.android.gms.ads.AdListener {

    final SplashActivity activity;

    SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.openNextScreen();

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.openNextScreen();
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
        // Because the ad is shown on load, openNextScreen for a loaded ad is reached through
        // onAdClosed.
        activity.interstitialAd.show();
    }

    @Override
    public void onAdClicked() {
    }
}
