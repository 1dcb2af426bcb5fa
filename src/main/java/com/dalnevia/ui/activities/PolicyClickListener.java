/*
 * Opens PolicyActivity from the settings screen with the application context as the Intent's
 * context, then applies the enter and exit animations; overridePendingTransition comes right after
 * startActivity so it applies to this launch.
 */
package com.dalnevia.ui.activities;

import android.content.Intent;
import android.view.View;

import setjio.dalnevia.R;

class PolicyClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    PolicyClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), PolicyActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}
