package com.dalnevia.local_ad;

import android.view.View;

class HideSecondViewRunnable implements Runnable {
    final HeliVideoAdDialog dialog;

    HideSecondViewRunnable(HeliVideoAdDialog videoAdDialog) {
        dialog = videoAdDialog;
    }

    @Override
    public void run() {
        // Hides the play icon after a toggle.
        dialog.playIcon.setVisibility(View.GONE);
    }
}
