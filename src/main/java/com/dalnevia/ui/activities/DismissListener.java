/*
 * Dialog button handler tied to a FollowersCallback that just dismisses the dialog whose button
 * was pressed.
 */
package com.dalnevia.ui.activities;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final FollowersCallback owner;

    DismissListener(FollowersCallback followersCallback) {
        this.owner = followersCallback;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
