package com.dalnevia.ui.activities;

import android.view.View;

/** Snackbar retry action for an unsuccessful {@link UserProfileCallback} response. */
class UserLoadRetryListener implements View.OnClickListener {
    final UserProfileCallback callback;

    UserLoadRetryListener(UserProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Reaches the activity through the callback's field.
        callback.activity.loadUserStatus();
    }
}
