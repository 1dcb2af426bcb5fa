package com.dalnevia.local_ad;

import android.view.View;

class HidePauseIconRunnable implements Runnable {
    /**
     * Holds the dialog until the posted runnable runs or is removed.
     */
    final HeliVideoAdDialog dialog;

    HidePauseIconRunnable(HeliVideoAdDialog videoAdDialog) {
        dialog = videoAdDialog;
    }

    @Override
    public void run() {
        // Hides the pause icon; resumePlayback posts this one second after showing it.
        dialog.pauseIcon.setVisibility(View.GONE);
    }
}
