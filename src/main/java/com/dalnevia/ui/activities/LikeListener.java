/*
 * Forwards both like and unlike taps on the ringtone screen's like button to
 * RingtoneActivity.updateLikeState, after setting the button's liked state.
 */
package com.dalnevia.ui.activities;

import com.like.LikeButton;
import com.like.OnLikeListener;

class LikeListener implements OnLikeListener {
    final RingtoneActivity activity;

    LikeListener(RingtoneActivity ringtoneActivity) {
        this.activity = ringtoneActivity;
    }

    public void liked(LikeButton likeButton) {
        this.activity.likeButton.setLiked(Boolean.valueOf(true));
        this.activity.updateLikeState();
    }

    public void unLiked(LikeButton likeButton) {
        this.activity.likeButton.setLiked(Boolean.valueOf(true));
        this.activity.updateLikeState();
    }
}
