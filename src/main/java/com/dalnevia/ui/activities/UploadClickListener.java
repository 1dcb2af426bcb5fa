/*
 * Opens the upload screen for a logged-in user, or the login screen otherwise.
 */
package com.dalnevia.ui.activities;

import android.content.Intent;
import android.view.View;

import com.dalnevia.storage.SessionPrefs;

import setjio.dalnevia.R;

class UploadClickListener implements View.OnClickListener {

    final MainActivity activity;

    UploadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        SessionPrefs prefs = new SessionPrefs(activity.getApplicationContext());
        // Only a stored LOGGED value of exactly "TRUE" counts as logged in.
        if (prefs.getString("LOGGED").equals("TRUE")) {

            Intent intent = new Intent(activity.getApplicationContext(), UploadActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.enter, R.anim.exit);

        } else {

            // loginRequested is set on MainActivity before LoginActivity opens, recording that the
            // login came from this button.
            activity.loginRequested = true;

            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);


        }

    }
}
