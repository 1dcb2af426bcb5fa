/*
 * On click leaves the exit screen for TapToStartActivity; FLAG_ACTIVITY_CLEAR_TOP clears
 * activities above an existing TapToStartActivity in the task instead of stacking another copy.
 */
package com.dalnevia.local_ad;

import android.content.Intent;
import android.view.View;

class OpenTapToStartClickListener implements View.OnClickListener {
    final AdViewExitActivity activity;

    OpenTapToStartClickListener(AdViewExitActivity exitActivity) {
        activity = exitActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TapToStartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
