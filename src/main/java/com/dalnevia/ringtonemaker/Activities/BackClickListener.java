/*
 * Routes a view tap to the edit activity's onBackPressed, so the button acts like the system back
 * key.
 */
package com.dalnevia.ringtonemaker.Activities;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final Mp3Cutter_EditActivity activity;

    BackClickListener(Mp3Cutter_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
