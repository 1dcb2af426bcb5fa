package com.dalnevia.ui.activities;

import android.view.View;

/**
 * The click handler is empty, so taps have no effect.
 */
class LoginClickListener implements android.view.View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
