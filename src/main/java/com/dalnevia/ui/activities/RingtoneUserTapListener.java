/*
 * Click handler that opens UserActivity for the uploader of the ringtone at activity.position. It
 * carries id, image, name and trusted as extras and switches with the enter and exit animations.
 */
package com.dalnevia.ui.activities;

import android.content.Intent;
import android.view.View;

import setjio.dalnevia.R;

class RingtoneUserTapListener implements View.OnClickListener {
    final RingtoneActivity activity;

    RingtoneUserTapListener(RingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent profileIntent = new Intent(activity.getApplicationContext(), UserActivity.class);
        // Each extra re-reads ringtones.get(position), so position must be in range when the tap
        // arrives.
        profileIntent.putExtra("id", activity.ringtones.get(activity.position).getUserId());
        profileIntent.putExtra("image", activity.ringtones.get(activity.position).getUserImage());
        profileIntent.putExtra("name", activity.ringtones.get(activity.position).getUser());
        profileIntent.putExtra("trusted", activity.ringtones.get(activity.position).getTrusted());
        activity.startActivity(profileIntent);
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}
