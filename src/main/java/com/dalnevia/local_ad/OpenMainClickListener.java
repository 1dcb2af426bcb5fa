/*
 * Opens MainActivity on a tap; with FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task
 * comes forward and every activity above it is finished.
 */
package com.dalnevia.local_ad;

import android.content.Intent;
import android.view.View;

import com.dalnevia.ui.activities.MainActivity;

class OpenMainClickListener implements View.OnClickListener {
    private final TapToStartActivity activity;

    OpenMainClickListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)  {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
