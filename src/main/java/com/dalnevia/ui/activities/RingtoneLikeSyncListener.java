package com.dalnevia.ui.activities;

import com.like.LikeButton;
import com.like.OnLikeListener;

/** Like or unlike adds the ringtone of the current page to the favourites or removes it. */
class RingtoneLikeSyncListener implements OnLikeListener {
    final RingtoneActivity activity;

    RingtoneLikeSyncListener(RingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void liked(LikeButton likeButton) {
        // Uses the position at the time of the tap.
        activity.syncLike(activity.position);
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        activity.syncLike(activity.position);
    }
}
