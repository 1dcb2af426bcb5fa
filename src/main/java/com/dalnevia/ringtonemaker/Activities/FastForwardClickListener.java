/*
 * Forward button for the edit screen. While playing it seeks 5000 ms ahead but no further than
 * playEndMs: from 28000 with an end of 30000 it lands on 30000, not 33000. When stopped it focuses
 * the end marker and swaps both marker images so the end one shows as selected.
 */
package com.dalnevia.ringtonemaker.Activities;

import android.view.View;

import setjio.dalnevia.R;

class FastForwardClickListener implements View.OnClickListener {


    final Mp3Cutter_EditActivity activity;

    FastForwardClickListener(Mp3Cutter_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isPlaying) {
            int newPos = activity.player.getCurrentPosition() + 5000;
            if (newPos > activity.playEndMs)
                newPos = activity.playEndMs;
            activity.player.seekTo(newPos);
        } else {
            activity.endMarker.requestFocus();
            activity.endMarker.setImageResource(R.drawable.end_dragger_selected);
            activity.startMarker.setImageResource(R.drawable.start_dragger);
            activity.focusMarker(activity.endMarker);
        }
    }
}
