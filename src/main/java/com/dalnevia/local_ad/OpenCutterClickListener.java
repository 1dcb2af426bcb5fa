/*
 * Starts the MP3 cutter selection screen; with FLAG_ACTIVITY_CLEAR_TOP, if that screen is already
 * in the task, the activities above it are finished and it comes forward.
 */
package com.dalnevia.local_ad;

import android.content.Intent;
import android.view.View;

import com.dalnevia.ringtonemaker.Activities.Mp3Cutter_SelectActivity;

class OpenCutterClickListener implements View.OnClickListener {
    private final TapToStartActivity activity;

    OpenCutterClickListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)  {
        Intent intent = new Intent(activity, Mp3Cutter_SelectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
