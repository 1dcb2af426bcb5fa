/*
 * Opens SupportActivity from the settings screen with the same enter and exit animations as the
 * policy screen; the transition override is called right after startActivity so it applies to this
 * launch.
 */
package com.dalnevia.ui.activities;

import android.content.Intent;
import android.view.View;

import setjio.dalnevia.R;

class SettingsSupportClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsSupportClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), SupportActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}
