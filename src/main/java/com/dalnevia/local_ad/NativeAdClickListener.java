/*
 * Reads isReady and nativeAdPackage from the activity on each tap and passes the package to
 * nativeAdManager.openPlayStore.
 */
package com.dalnevia.local_ad;

import android.view.View;

/**
 * Taps are ignored until NativeAdLoadCallback has loaded an ad.
 */
class NativeAdClickListener implements View.OnClickListener {
    private final TapToStartActivity activity;

    NativeAdClickListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isReady) {
            activity.nativeAdManager.openPlayStore(activity.nativeAdPackage);
        }
    }
}
