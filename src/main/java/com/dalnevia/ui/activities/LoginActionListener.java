/*
 * Starts the sign-in flow on click by calling signIn on the LoginActivity it was constructed with.
 */
package com.dalnevia.ui.activities;

import android.view.View;

class LoginActionListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.signIn();
    }
}
