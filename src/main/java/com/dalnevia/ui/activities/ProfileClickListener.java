package com.dalnevia.ui.activities;

import android.view.View;

/**
 * Any click on this view follows the shown user.
 */
class ProfileClickListener implements View.OnClickListener {
    final UserActivity activity;

    ProfileClickListener(UserActivity userActivity) {
        this.activity = userActivity;
    }

    public void onClick(View view) {
        this.activity.followUser();
    }
}
