package com.dalnevia.local_ad;

import android.view.View;

import java.util.ArrayList;

import promo.interstitial.AdItem;
import promo.interstitial.InterstitialAds;

/**
 * Shows the first native ad and records its package so that NativeAdClickListener can open it.
 */
class NativeAdLoadCallback implements InterstitialAds.InterstitialListener {
    private final TapToStartActivity activity;

    NativeAdLoadCallback(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdsLoaded(ArrayList<AdItem> ads) {
        if (!ads.isEmpty()) {
            // isReady is set before nativeAdPackage; an empty result leaves the earlier state as it
            // was.
            activity.isReady = true;
            activity.nativeAdLayout.setVisibility(View.VISIBLE);
            // Only the first ad shows; Picasso loads its image asynchronously into
            // heliNativeImage.
            com.squareup.picasso.Picasso.with(activity.context).load(ads.get(0).getNativeImageUrl()).into(activity.heliNativeImage);
            activity.nativeAdPackage = ads.get(0).getPackageName();
        }
    }

    @Override
    public void onLoading(String message) {

    }

    /**
     * Loading and error messages are ignored; the native layout keeps its current visibility.
     */
    @Override
    public void onError(String message) {

    }
}
