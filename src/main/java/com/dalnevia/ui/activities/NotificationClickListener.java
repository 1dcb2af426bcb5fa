package com.dalnevia.ui.activities;

import android.view.View;

import com.dalnevia.local_ad.AdConfig;
import com.dalnevia.model.Ringtone;

/**
 * Sets the ringtone on the current page as the notification sound, or shows an interstitial first with
 * the action left pending (1002).
 */
class NotificationClickListener implements View.OnClickListener {
    final RingtoneActivity activity;

    NotificationClickListener(RingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With the ad shown, the sound is not set now; pendingAction 1002 keeps it for when the ad
        // closes.
        if (AdConfig.adsEnabled && activity.interstitialAd.isLoaded() && activity.shouldShowInterstitial()) {
            activity.interstitialAd.show();
            activity.pendingAction = 1002;
        } else {
            Ringtone ringtone = activity.ringtones.get(activity.position);
            // "NOTIFICATION_TYPE" makes DownloadTask set the saved file as the default
            // notification sound.
            activity.new DownloadTask().execute(ringtone.getRingtone(), ringtone.getTitle(), ringtone.getExtension(), ringtone.getId().toString(), "NOTIFICATION_TYPE");
        }
        // Runs on both paths, so the menu closes, animated, after either choice.
        activity.fabMenu.toggle(true);
    }
}
