/*
 * Runs on the UI thread after the splash timer fires: with a connection it calls continueLaunch,
 * otherwise it shows a dialog whose YES opens Wi-Fi settings and whose NO closes the splash
 * screen.
 */
package com.dalnevia.ui.activities;

import android.support.v7.app.AlertDialog;
import android.text.Html;

import setjio.dalnevia.R;

class InternetCheckRunnable implements Runnable {

    final SplashTimerTask owner;

    InternetCheckRunnable(SplashTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        if (SplashActivity.ConnectionChecker.isConnected(owner.activity)) {


            owner.activity.continueLaunch();
        } else {


            final AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity, R.style.Dialog);
            // setCancelable(false) stops back presses and outside taps from dismissing the dialog,
            // so the user must press one of the two buttons.
            builder.setTitle(Html.fromHtml("INTERNET")).setMessage("No internet connection...")
                    .setCancelable(false).setPositiveButton("YES", new WifiSettingsClickListener(this))
                    .setNegativeButton("NO", new FinishAppClickListener(this));

            AlertDialog alert = builder.create();
            alert.show();


        }

    }
}
