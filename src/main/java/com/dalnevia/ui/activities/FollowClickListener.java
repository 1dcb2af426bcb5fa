/*
 * Button handler that asks UserActivity to follow the displayed user through followUser.
 */
package com.dalnevia.ui.activities;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
    final UserActivity activity;

    FollowClickListener(UserActivity userActivity) {
        this.activity = userActivity;
    }

    public void onClick(View view) {
        this.activity.followUser();
    }
}
