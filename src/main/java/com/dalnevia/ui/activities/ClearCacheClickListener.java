/*
 * Handles a click by clearing the cache through SettingsActivity.clearCache with the application
 * context, then calling reloadSettings, so the reload always runs after the clear.
 */
package com.dalnevia.ui.activities;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    ClearCacheClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity.clearCache(activity.getApplicationContext());
        activity.reloadSettings();
    }
}
