package com.dalnevia.ui.activities;

import android.view.View;

/*
 * UI callback for a button in UserActivity.
 */
class UserClickListener implements View.OnClickListener {

    /**
     * Handles a click by calling deleteUser on UserActivity.
     */
    final UserActivity activity;

    UserClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.deleteUser();
    }
}
