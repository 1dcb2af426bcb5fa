package com.dalnevia.ui.activities;

import android.view.View;

/**
 * Handler of the Facebook layout; it is empty, so taps have no effect.
 */
class FacebookLoginClickListener implements android.view.View.OnClickListener {
    final LoginActivity activity;

    FacebookLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
