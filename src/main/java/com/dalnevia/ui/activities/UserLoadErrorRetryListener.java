package com.dalnevia.ui.activities;

import android.view.View;

/** Connection-failure snackbar retry wiring. */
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
