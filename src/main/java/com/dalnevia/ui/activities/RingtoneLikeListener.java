package com.dalnevia.ui.activities;

import com.like.LikeButton;
import com.like.h_2;
import com.dalnevia.local_ad.AdConfig;

/** Like/unlike interstitial-ad dispatch wiring. */
class RingtoneLikeListener implements h_2 {
    final RingtoneActivity activity;

    RingtoneLikeListener(RingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(LikeButton likeButton) {
        // Both callbacks set the button to liked, so an unlike tap still leaves it shown as liked.
        activity.likeButton.setLiked(true);
        if (AdConfig.enabled) {
            if (activity.interstitialAd.isLoaded()) {
                if (activity.canShowAd()) {
                    activity.interstitialAd.show();
                    // After showing the ad, proceed() is not called here; pendingDelay is set to
                    // 1000 for later use.
                    activity.pendingDelay = 1000;
                } else {
                    activity.proceed();
                }
            } else {
                activity.proceed();
            }
        } else {
            activity.proceed();
        }
    }

    @Override
    public void b(LikeButton likeButton) {
        // Same as the like handler: the button is forced back to liked.
        activity.likeButton.setLiked(true);
        if (AdConfig.enabled) {
            if (activity.interstitialAd.isLoaded()) {
                if (activity.canShowAd()) {
                    activity.interstitialAd.show();
                    activity.pendingDelay = 1000;
                } else {
                    activity.proceed();
                }
            } else {
                activity.proceed();
            }
        } else {
            activity.proceed();
        }
    }
}
