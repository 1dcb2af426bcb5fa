package com.dalnevia.ui.activities;

import android.view.View;

/*
 * UI callback for the back button in UserActivity.
 * Returns to the previous screen.
 */
class UserBackListener implements View.OnClickListener {

    /**
     * Returns to the previous screen through the normal back handling.
     */
    final UserActivity activity;

    UserBackListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
