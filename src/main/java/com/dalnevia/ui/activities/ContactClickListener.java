/*
 * Handles a tap on the contact action of the ringtone screen. It takes the ringtone at the
 * activity's current position and starts a DownloadTask tagged "CONTACT_TYPE". The exception is
 * when ads are on, an interstitial has loaded and shouldShowInterstitial() returns true: then the
 * interstitial is shown and 1004 is stored in pendingAction instead of starting the task. The
 * floating action menu is toggled afterwards on every path.
 */
package com.dalnevia.ui.activities;

import android.view.View;

import com.dalnevia.local_ad.AdConfig;

class ContactClickListener implements View.OnClickListener {
    /**
     * Outer activity whose ringtones list, position, ad and menu fields are read on each click.
     */
    final RingtoneActivity activity;

    ContactClickListener(RingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AdConfig.adsEnabled) {
            if (this.activity.interstitialAd.isLoaded()) {
                if (this.activity.shouldShowInterstitial()) {
                    this.activity.interstitialAd.show();
                    // The task is not started on this path; the code 1004 left in pendingAction is
                    // the only trace of the tap besides the shown ad.
                    this.activity.pendingAction = 1004;
                } else {
                    // Task arguments in order are ringtone, title, extension, id as text, then the
                    // type tag; position must index an existing entry in ringtones.
                    this.activity.new DownloadTask().execute(new String[]{this.activity.ringtones.get(this.activity.position).getRingtone(), this.activity.ringtones.get(this.activity.position).getTitle(), this.activity.ringtones.get(this.activity.position).getExtension(), this.activity.ringtones.get(this.activity.position).getId().toString(), "CONTACT_TYPE"});
                }
            } else {
                this.activity.new DownloadTask().execute(new String[]{this.activity.ringtones.get(this.activity.position).getRingtone(), this.activity.ringtones.get(this.activity.position).getTitle(), this.activity.ringtones.get(this.activity.position).getExtension(), this.activity.ringtones.get(this.activity.position).getId().toString(), "CONTACT_TYPE"});
            }
        } else if (this.activity.shouldShowInterstitial()) {
            // shouldShowInterstitial() is still called with ads off, yet both of its outcomes
            // start the same task.
            this.activity.new DownloadTask().execute(new String[]{this.activity.ringtones.get(this.activity.position).getRingtone(), this.activity.ringtones.get(this.activity.position).getTitle(), this.activity.ringtones.get(this.activity.position).getExtension(), this.activity.ringtones.get(this.activity.position).getId().toString(), "CONTACT_TYPE"});
        } else {
            this.activity.new DownloadTask().execute(new String[]{this.activity.ringtones.get(this.activity.position).getRingtone(), this.activity.ringtones.get(this.activity.position).getTitle(), this.activity.ringtones.get(this.activity.position).getExtension(), this.activity.ringtones.get(this.activity.position).getId().toString(), "CONTACT_TYPE"});
        }
        this.activity.fabMenu.toggle(true);
    }
}
