/*
 * Play button: asks the edit activity to play from the current start position startPos, then gives
 * the standard virtual-key haptic tap.
 */
package com.dalnevia.ringtonemaker.Activities;

import android.view.HapticFeedbackConstants;
import android.view.View;

class PlaybackClickListener implements View.OnClickListener{

    final Mp3Cutter_EditActivity activity;

    PlaybackClickListener(Mp3Cutter_EditActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPlay(activity.startPos);
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }
}
