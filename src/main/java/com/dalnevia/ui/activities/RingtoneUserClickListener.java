/*
 * Click listener that opens UserActivity for the uploader of the ringtone currently shown in
 * RingtoneActivity, passing that uploader's id, image, name and trusted flag as extras.
 */
package com.dalnevia.ui.activities;

import android.content.Intent;
import android.view.View;

import setjio.dalnevia.R;

class RingtoneUserClickListener implements android.view.View.OnClickListener {
    final RingtoneActivity activity;

    RingtoneUserClickListener(RingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), UserActivity.class);
        // activity.position must be a valid index into ringtones, or get throws
        // IndexOutOfBoundsException.
        intent.putExtra("id", activity.ringtones.get(activity.position).getUserId());
        intent.putExtra("image", activity.ringtones.get(activity.position).getUserImage());
        intent.putExtra("name", activity.ringtones.get(activity.position).getUser());
        intent.putExtra("trusted", activity.ringtones.get(activity.position).getTrusted());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}
