/*
 * Listener handed to LocalAdManager for TapToStartActivity's video ads, receiving the loaded
 * AdInfo list, loading messages and error messages.
 */
package com.dalnevia.local_ad;

import java.util.ArrayList;

class VideoAdLoadListener implements LocalAdManager.AdListener {
    private final TapToStartActivity activity;

    VideoAdLoadListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdsLoaded(ArrayList<AdInfo> ads) {
        if (!ads.isEmpty()) {
        }
    }

    @Override
    public void onLoading(String message) {

    }

    @Override
    public void onError(String message) {

    }
}
