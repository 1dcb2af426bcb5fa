package com.dalnevia.ui.activities;

import android.view.View;

/**
 * Handles a click by calling reportUser on UserActivity.
 */
class UserActionListener implements View.OnClickListener {

    final UserActivity activity;

    UserActionListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportUser();
    }
}
