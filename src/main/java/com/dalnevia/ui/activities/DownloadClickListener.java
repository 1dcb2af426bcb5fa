/*
 * Starts a DownloadTask tagged "DOWNLOAD_TYPE" for the ringtone at the activity's current position
 * when the download action is tapped. The one exception is when ads are on, an interstitial has
 * loaded and shouldShowInterstitial() returns true. Then the interstitial is shown and
 * pendingAction is set to 1005, and no task starts on this tap. fabMenu.toggle(true) runs after
 * every branch.
 */
package com.dalnevia.ui.activities;

import android.view.View;

import com.dalnevia.local_ad.AdConfig;

class DownloadClickListener implements View.OnClickListener {
    /**
     * Outer activity read on each click for its list, position, ad and menu fields.
     */
    final RingtoneActivity activity;

    DownloadClickListener(RingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AdConfig.adsEnabled) {
            if (this.activity.interstitialAd.isLoaded()) {
                if (this.activity.shouldShowInterstitial()) {
                    this.activity.interstitialAd.show();
                    // 1005 stays in pendingAction; with the shown ad and the menu toggle it is the
                    // only effect of this tap.
                    this.activity.pendingAction = 1005;
                } else {
                    // Five arguments: ringtone, title, extension, id as a string and the type tag;
                    // the id must be non-null for toString to succeed.
                    this.activity.new DownloadTask().execute(new String[]{this.activity.ringtones.get(this.activity.position).getRingtone(), this.activity.ringtones.get(this.activity.position).getTitle(), this.activity.ringtones.get(this.activity.position).getExtension(), this.activity.ringtones.get(this.activity.position).getId().toString(), "DOWNLOAD_TYPE"});
                }
            } else {
                this.activity.new DownloadTask().execute(new String[]{this.activity.ringtones.get(this.activity.position).getRingtone(), this.activity.ringtones.get(this.activity.position).getTitle(), this.activity.ringtones.get(this.activity.position).getExtension(), this.activity.ringtones.get(this.activity.position).getId().toString(), "DOWNLOAD_TYPE"});
            }
        } else if (this.activity.shouldShowInterstitial()) {
            // Both outcomes of this shouldShowInterstitial() call start the same task, so with ads
            // off its result does not change the action.
            this.activity.new DownloadTask().execute(new String[]{this.activity.ringtones.get(this.activity.position).getRingtone(), this.activity.ringtones.get(this.activity.position).getTitle(), this.activity.ringtones.get(this.activity.position).getExtension(), this.activity.ringtones.get(this.activity.position).getId().toString(), "DOWNLOAD_TYPE"});
        } else {
            this.activity.new DownloadTask().execute(new String[]{this.activity.ringtones.get(this.activity.position).getRingtone(), this.activity.ringtones.get(this.activity.position).getTitle(), this.activity.ringtones.get(this.activity.position).getExtension(), this.activity.ringtones.get(this.activity.position).getId().toString(), "DOWNLOAD_TYPE"});
        }
        this.activity.fabMenu.toggle(true);
    }
}
