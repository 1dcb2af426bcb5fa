/*
 * Dialog button handler that cancels the dialog it belongs to, which also fires that dialog's
 * cancel listener if one is set.
 */
package com.dalnevia.ui.activities;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final RingtoneActivity activity;

    CancelDialogListener(RingtoneActivity ringtoneActivity) {
        this.activity = ringtoneActivity;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
