/*
 * Toggles the video ad between playing and paused on each click, treating the dialog's
 * playWhenReady flag as the current state and flipping it after the call.
 */
package com.dalnevia.local_ad;

import android.view.View;

class PlayToggleListener implements View.OnClickListener {
    final HeliVideoAdDialog dialog;

    PlayToggleListener(HeliVideoAdDialog videoAdDialog) {
        dialog = videoAdDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.playWhenReady)
            dialog.pausePlayback();
        else
            dialog.resumePlayback();
        dialog.playWhenReady = !dialog.playWhenReady;
    }
}
