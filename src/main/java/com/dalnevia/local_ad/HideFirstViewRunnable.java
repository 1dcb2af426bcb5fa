package com.dalnevia.local_ad;

import android.view.View;

class HideFirstViewRunnable implements Runnable {
    final HeliVideoAdDialog dialog;

    HideFirstViewRunnable(HeliVideoAdDialog videoAdDialog) {
        dialog = videoAdDialog;
    }

    @Override
    public void run() {
        // Hides the pause icon; presumably posted with a delay.
        dialog.pauseIcon.setVisibility(View.GONE);
    }
}
