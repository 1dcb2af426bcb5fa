/*
 * Opens the system Wi-Fi settings when the user answers YES in the no-internet dialog.
 */
package com.dalnevia.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WifiSettingsClickListener implements DialogInterface.OnClickListener {

    final InternetCheckRunnable owner;

    WifiSettingsClickListener(InternetCheckRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The intent is started from SplashActivity, reached through the InternetCheckRunnable and
        // its SplashTimerTask; the splash screen is not finished here.
        owner.owner.activity.startActivity(new
                Intent(Settings.ACTION_WIFI_SETTINGS));

    }
}
