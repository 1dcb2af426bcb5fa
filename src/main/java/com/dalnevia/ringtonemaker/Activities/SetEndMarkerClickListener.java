/*
 * Only while playing, moves the end marker to the current playback time, converted from
 * milliseconds to a waveform position, redraws, then pauses playback; when stopped a tap does
 * nothing.
 */
package com.dalnevia.ringtonemaker.Activities;

import android.view.View;

class SetEndMarkerClickListener implements View.OnClickListener{

    final Mp3Cutter_EditActivity activity;

    SetEndMarkerClickListener(Mp3Cutter_EditActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isPlaying) {
            activity.endPos = activity.waveformView.millisecsToPosition(activity.player.getCurrentPosition());
            activity.updateDisplay();
            activity.handlePause();
        }
    }
}
