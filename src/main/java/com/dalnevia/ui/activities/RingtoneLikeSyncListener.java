package com.dalnevia.ui.activities;

import com.like.LikeButton;
import com.like.h_2;

/** Per-position like sync dispatch. */
class RingtoneLikeSyncListener implements h_2 {
    final RingtoneActivity activity;

    RingtoneLikeSyncListener(RingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(LikeButton likeButton) {
        // Uses the position at the time of the tap.
        activity.syncLike(activity.position);
    }

    @Override
    public void b(LikeButton likeButton) {
        activity.syncLike(activity.position);
    }
}
