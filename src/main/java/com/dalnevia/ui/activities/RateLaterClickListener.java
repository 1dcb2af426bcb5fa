/*
 * Dialog button handler that closes MainActivity and stores "FALSE" under NOT_RATE_APP in the
 * session prefs.
 */
package com.dalnevia.ui.activities;

import android.content.DialogInterface;

import com.dalnevia.storage.SessionPrefs;

class RateLaterClickListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;
    final SessionPrefs prefs;

    RateLaterClickListener(MainActivity activity, SessionPrefs prefs)
    {
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // finish only schedules the close, so the write below still runs.
        activity.finish();
        prefs.put("NOT_RATE_APP", "FALSE");
    }
}
