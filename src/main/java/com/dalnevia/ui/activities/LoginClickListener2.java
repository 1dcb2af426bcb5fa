package com.dalnevia.ui.activities;

import android.view.View;

/*
 * UI callback for a button in LoginActivity.
 * Triggers the sign-in flow when clicked.
 */
class LoginClickListener2 implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Starts the sign-in flow; this does the same thing as LoginActionListener.
        activity.signIn();
    }
}
