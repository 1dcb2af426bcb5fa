/*
 * Closes the splash screen when the user answers NO in the no-internet dialog.
 */
package com.dalnevia.ui.activities;

import android.content.DialogInterface;

class FinishAppClickListener implements DialogInterface.OnClickListener{
    final InternetCheckRunnable owner;

    FinishAppClickListener(InternetCheckRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // owner.owner.activity walks from the InternetCheckRunnable to its SplashTimerTask and on
        // to the SplashActivity.
        owner.owner.activity.finish();
    }
}
