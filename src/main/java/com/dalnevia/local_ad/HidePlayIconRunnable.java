/*
 * When run, hides the HeliVideoAdDialog's play icon by setting it GONE, which also removes it from
 * layout.
 */
package com.dalnevia.local_ad;

import android.view.View;

class HidePlayIconRunnable implements Runnable {
    final HeliVideoAdDialog dialog;

    HidePlayIconRunnable(HeliVideoAdDialog videoAdDialog) {
        dialog = videoAdDialog;
    }

    @Override
    public void run() {
        dialog.playIcon.setVisibility(View.GONE);
    }
}
