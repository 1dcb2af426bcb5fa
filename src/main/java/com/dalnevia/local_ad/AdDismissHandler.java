/*
 * When the video ad is dismissed, opens the exit screen over TapToStartActivity, then empties the
 * shared ad list and asks the ad manager to load a fresh set.
 */
package com.dalnevia.local_ad;

import android.content.Intent;

class AdDismissHandler implements HeliVideoAdDialog.AdDismissListener {
    private final TapToStartActivity activity;

    AdDismissHandler(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(String message) {
        Intent intent = new Intent(activity.context, AdViewExitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        LocalAdManager.ads.clear();
        activity.adManager.loadAds(activity);
    }
}
