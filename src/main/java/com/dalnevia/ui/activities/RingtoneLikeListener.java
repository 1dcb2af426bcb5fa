package com.dalnevia.ui.activities;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.dalnevia.local_ad.AdConfig;

/** Like or unlike saves the ringtone, or first shows an interstitial with the save left pending. */
class RingtoneLikeListener implements OnLikeListener {
    final RingtoneActivity activity;

    RingtoneLikeListener(RingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void liked(LikeButton likeButton) {
        // Both callbacks set the button to liked, so an unlike tap still leaves it shown as liked.
        activity.likeButton.setLiked(true);
        if (AdConfig.adsEnabled) {
            if (activity.interstitialAd.isLoaded()) {
                if (activity.shouldShowInterstitial()) {
                    activity.interstitialAd.show();
                    // After showing the ad, saver.save is not called here; pendingAction is set to
                    // 1000 for later use.
                    activity.pendingAction = 1000;
                } else {
                    activity.saver.save(true);
                }
            } else {
                activity.saver.save(true);
            }
        } else {
            activity.saver.save(true);
        }
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        // Same as the like handler: the button is forced back to liked.
        activity.likeButton.setLiked(true);
        if (AdConfig.adsEnabled) {
            if (activity.interstitialAd.isLoaded()) {
                if (activity.shouldShowInterstitial()) {
                    activity.interstitialAd.show();
                    activity.pendingAction = 1000;
                } else {
                    activity.saver.save(true);
                }
            } else {
                activity.saver.save(true);
            }
        } else {
            activity.saver.save(true);
        }
    }
}
