/*
 * Close button handler for the followings dialog that FollowingsCallback builds. It only dismisses
 * the dialog, which does not fire a cancel listener.
 */
package com.dalnevia.ui.activities;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final FollowingsCallback owner;

    DismissDialogListener(FollowingsCallback followingsCallback) {
        this.owner = followingsCallback;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
