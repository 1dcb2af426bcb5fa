/*
 * Rewind button for the edit screen. While playing it seeks 5000 ms back but never before
 * playStartMs: from 12000 with a start of 10000 it lands on 10000, not 7000. When stopped it
 * focuses the start marker and swaps both marker images so the start one shows as selected.
 */
package com.dalnevia.ringtonemaker.Activities;

import android.view.View;

import setjio.dalnevia.R;

class RewindClickListener implements View.OnClickListener {


    final Mp3Cutter_EditActivity activity;

    RewindClickListener(Mp3Cutter_EditActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {

        if (activity.isPlaying) {
            int newPos = activity.player.getCurrentPosition() - 5000;
            if (newPos < activity.playStartMs)
                newPos = activity.playStartMs;
            activity.player.seekTo(newPos);
        } else {
            activity.startMarker.requestFocus();
            activity.startMarker.setImageResource(R.drawable.start_dragger_selected);
            activity.endMarker.setImageResource(R.drawable.end_dragger);
            activity.focusMarker(activity.startMarker);
        }

    }
}
