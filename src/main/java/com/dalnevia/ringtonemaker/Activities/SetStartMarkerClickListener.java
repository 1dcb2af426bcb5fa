/*
 * Only while playing, moves the start marker to the current playback time, converted from
 * milliseconds to a waveform position, and redraws; unlike the end-marker button it leaves
 * playback running.
 */
package com.dalnevia.ringtonemaker.Activities;

import android.view.View;

class SetStartMarkerClickListener implements View.OnClickListener {

    final Mp3Cutter_EditActivity activity;

    SetStartMarkerClickListener(Mp3Cutter_EditActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        if (activity.isPlaying) {
            activity.startPos = activity.waveformView.millisecsToPosition(activity.player.getCurrentPosition());
            activity.updateDisplay();
        }
    }
}
