/*
 * Fires on the splash Timer's background thread and moves the connectivity check onto the UI
 * thread, where dialogs and activity calls must run.
 */
package com.dalnevia.ui.activities;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {

    final SplashActivity activity;

    SplashTimerTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new InternetCheckRunnable(this));
    }
}
