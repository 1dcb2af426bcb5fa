/*
 * Any touch on the video pauses playback, and a press-down also opens the store. Returning true
 * consumes every event, so the view never gets a click.
 */
package com.dalnevia.local_ad;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener {
    final HeliVideoAdDialog dialog;

    VideoTouchListener(HeliVideoAdDialog videoAdDialog) {
        dialog = videoAdDialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        dialog.pausePlayback();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dialog.openPlayStore();
        }

        return true;
    }
}
