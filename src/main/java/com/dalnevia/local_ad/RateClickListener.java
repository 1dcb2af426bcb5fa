/*
 * Opens this app's store page through the start activity, passing the app's display name and
 * package name.
 */
package com.dalnevia.local_ad;

import android.view.View;

/**
 * Rate button: opens this app's store page.
 */
class RateClickListener implements View.OnClickListener {
    private final TapToStartActivity activity;

    RateClickListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPlayStore(activity.getString(setjio.dalnevia.R.string.app_name), activity.getPackageName());
    }
}
