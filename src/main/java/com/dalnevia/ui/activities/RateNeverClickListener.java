package com.dalnevia.ui.activities;

import android.content.DialogInterface;

import com.dalnevia.storage.SessionPrefs;

/**
 * The "never" button of the rating prompt, which stores a flag so the prompt is not shown again.
 */
class RateNeverClickListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;
    final SessionPrefs preferences;

    RateNeverClickListener(MainActivity mainActivity, SessionPrefs preferences) {
        this.mainActivity = mainActivity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is set once and is never cleared here.
        preferences.put("NOT_RATE_APP", "TRUE");
    }
}
