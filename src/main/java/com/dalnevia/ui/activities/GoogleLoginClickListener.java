package com.dalnevia.ui.activities;

import android.view.View;

/*
 * UI callback for the Google layout in LoginActivity.
 * Triggers the sign-in flow when clicked.
 */
class GoogleLoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    GoogleLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Every tap starts a new sign-in; repeated taps are not filtered here.
     */
    @Override
    public void onClick(View v) {
        // Starts the sign-in flow; this does the same thing as LoginActionListener.
        activity.signIn();
    }
}
