/*
 * Handles the main floating button on the ringtone screen. When the menu is closed, a tap opens
 * it, shows the overlay and switches to the volume icon. When it is open, a tap reverses that,
 * marks the like button as liked and starts a DownloadTask for the ringtone at activity.position.
 * The one exception is when ads are on, an interstitial is loaded and shouldShowInterstitial
 * agrees: then the ad is shown and pendingAction is set instead. It reads and writes the
 * activity's fields directly.
 */
package com.dalnevia.ui.activities;

import android.view.View;

import com.dalnevia.local_ad.AdConfig;

import setjio.dalnevia.R;

class RingtoneMenuButtonListener implements View.OnClickListener
{
    final RingtoneActivity activity;

    RingtoneMenuButtonListener(RingtoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isOpened reports the menu's state from before this tap.
        if (!activity.fabMenu.isOpened()) {
            activity.fabMenu.toggle(true);
            activity.overlayView.setVisibility(View.VISIBLE);
            activity.fabMenu.getMenuIconView().setImageDrawable(
                    activity.getResources().getDrawable(R.drawable.ic_volume_up_black_24dp));
        }
        else
        {
            activity.fabMenu.toggle(false);
            activity.overlayView.setVisibility(View.GONE);
            activity.fabMenu.getMenuIconView().setImageDrawable(
                    activity.getResources().getDrawable(R.drawable.ic_set));
            // Set before any download starts, on every closing path.
            activity.likeButton.setLiked(true);

            // AdConfig.adsEnabled is a static flag read on each tap, so a change to it takes
            // effect on the next press.
            if (AdConfig.adsEnabled)
            {
                // The interstitial is shown only when it reports ready and shouldShowInterstitial agrees;
                // otherwise the action starts at once.
                if (activity.interstitialAd.isLoaded())
                {
                    if(activity.shouldShowInterstitial())
                    {
                        activity.interstitialAd.show();
                        // The download does not start on this path; only the value 1001 is left in
                        // pendingAction.
                        activity.pendingAction = 1001;
                    }
                    else
                    {
                        // DownloadTask takes five strings in this order: ringtone, title,
                        // extension, the id as text and the "RINGTONE_TYPE" tag; position must be
                        // a valid index into ringtones.
                        activity.new DownloadTask().execute(
                                activity.ringtones.get(activity.position).getRingtone(),
                                activity.ringtones.get(activity.position).getTitle(),
                                activity.ringtones.get(activity.position).getExtension(),
                                activity.ringtones.get(activity.position).getId().toString(),
                                "RINGTONE_TYPE"
                        );
                    }
                }
                else
                {
                    activity.new DownloadTask().execute(
                            activity.ringtones.get(activity.position).getRingtone(),
                            activity.ringtones.get(activity.position).getTitle(),
                            activity.ringtones.get(activity.position).getExtension(),
                            activity.ringtones.get(activity.position).getId().toString(),
                            "RINGTONE_TYPE"
                    );
                }
            }
            else
            {
                // With ads off, both outcomes of shouldShowInterstitial start the same download,
                // though the call is still made.
                if (activity.shouldShowInterstitial()) {
                    activity.new DownloadTask().execute(
                            activity.ringtones.get(activity.position).getRingtone(),
                            activity.ringtones.get(activity.position).getTitle(),
                            activity.ringtones.get(activity.position).getExtension(),
                            activity.ringtones.get(activity.position).getId().toString(),
                            "RINGTONE_TYPE"
                    );
                }
                else
                {
                    activity.new DownloadTask().execute(
                            activity.ringtones.get(activity.position).getRingtone(),
                            activity.ringtones.get(activity.position).getTitle(),
                            activity.ringtones.get(activity.position).getExtension(),
                            activity.ringtones.get(activity.position).getId().toString(),
                            "RINGTONE_TYPE"
                    );

                }
            }
        }
        // Runs on every path; the menu takes its new state only after its animation, so this
        // repeats the toggle above.
        activity.fabMenu.toggle(true);
    }
}
