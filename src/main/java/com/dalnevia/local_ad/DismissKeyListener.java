/*
 * Handles keys on the video ad dialog the way DismissClickListener handles clicks: back pauses
 * playback, dismisses the dialog and reports "Ad Dismissed" to any listener set on the
 * HeliVideoAdDialog. The return value tells the dialog whether the key was consumed, so keys other
 * than back keep their normal handling.
 */
package com.dalnevia.local_ad;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class DismissKeyListener implements DialogInterface.OnKeyListener {
    final HeliVideoAdDialog dialog;
    final Dialog alertDialog;

    DismissKeyListener(HeliVideoAdDialog videoAdDialog, Dialog alertDialog) {
        dialog = videoAdDialog;
        this.alertDialog = alertDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode,
                         KeyEvent event) {
        // Back pauses and dismisses and is consumed; other keys, such as volume, pass on.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            dialog.pausePlayback();
            alertDialog.dismiss();
            if (dialog.listener != null)
                dialog.listener.onDismiss("Ad Dismissed");
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
