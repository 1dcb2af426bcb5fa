package com.dalnevia.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Positive button of the update dialog: opens this app's store page and closes the splash.
 */
class UpdateNowClickListener implements DialogInterface.OnClickListener
{
    final SplashVersionCallback parent;

    UpdateNowClickListener(SplashVersionCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The store link uses the installed package name, so it follows the application id.
        parent.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + parent.activity.getPackageName())));
        // The splash closes without opening any next screen.
        parent.activity.finish();
    }
}
