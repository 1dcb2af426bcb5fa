/*
 * Keeps the markers in step with typed times. After each edit, whichever of the start or end boxes
 * has focus is parsed as seconds, turned into a waveform position and stored as startPos or
 * endPos, and then the display is redrawn.
 */
package com.dalnevia.ringtonemaker.Activities;

import android.text.Editable;
import android.text.TextWatcher;

class TimeInputWatcher implements TextWatcher{


    final Mp3Cutter_EditActivity activity;

    TimeInputWatcher(Mp3Cutter_EditActivity activity){
        this.activity=activity;
    }


    @Override
    public void afterTextChanged(Editable s) {

        // Focus shows which box the user is typing in, so text changes on a box without focus do
        // not move a marker.
        if (activity.startText.hasFocus()) {
            try {
                // Text that is not a number, such as "abc" or "-", throws NumberFormatException;
                // the empty catch leaves the marker where it was.
                activity.startPos = activity.waveformView.secondsToPosition(Double.parseDouble(activity.startText.getText().toString()));
                activity.updateDisplay();
            } catch (NumberFormatException e) {
            }
        }
        if (activity.endText.hasFocus()) {
            try {
                activity.endPos = activity.waveformView.secondsToPosition(Double.parseDouble(activity.endText.getText().toString()));
                activity.updateDisplay();
            } catch (NumberFormatException e) {
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
