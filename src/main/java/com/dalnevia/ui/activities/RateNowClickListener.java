package com.dalnevia.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Rate" button of the prompt shown on leaving: opens this app's store page.
 */
class RateNowClickListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    RateNowClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The link is built from getPackageName, so it follows the installed application id.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
