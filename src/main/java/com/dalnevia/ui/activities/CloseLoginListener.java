/*
 * Closes the login screen on click by finishing the LoginActivity it was given, with nothing else
 * changed.
 */
package com.dalnevia.ui.activities;

import android.view.View;

class CloseLoginListener implements View.OnClickListener {

    final LoginActivity activity;

    CloseLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
