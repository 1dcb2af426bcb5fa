/*
 * Closes the video ad on click: it pauses playback before dismissing the given dialog, then passes
 * "Ad Dismissed" to the HeliVideoAdDialog's listener when one is set.
 */
package com.dalnevia.local_ad;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final HeliVideoAdDialog dialog;
    final Dialog alertDialog;

    DismissClickListener(HeliVideoAdDialog videoAdDialog, Dialog alertDialog) {
        dialog = videoAdDialog;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.pausePlayback();
        alertDialog.dismiss();
        if (dialog.listener != null)
            dialog.listener.onDismiss("Ad Dismissed");
    }
}
