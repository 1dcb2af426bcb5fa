package com.dalnevia.ui.activities;

import android.view.View;

/** Snackbar retry action after the {@link UserProfileCallback} request fails to connect. */
class UserLoadErrorRetryListener implements View.OnClickListener {
    final UserProfileCallback callback;

    UserLoadErrorRetryListener(UserProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.loadUserStatus();
    }
}
