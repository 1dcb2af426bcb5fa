package com.dalnevia.ui.activities;

import android.content.DialogInterface;

/*
 * UI callback for the close button of the "Following" dialog in UserActivity.
 * Dismisses the dialog without taking other actions.
 */
class FollowingDialogDismissListener implements DialogInterface.OnClickListener {

    /**
     * This field is kept but never read; closing the dialog only calls dismiss.
     */
    final FollowingDialogListener owner;

    FollowingDialogDismissListener(FollowingDialogListener owner) {
        this.owner = owner;
    }

    /**
     * which is ignored, so any button wired to this listener just closes the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses the dialog without changing any state in the activity.
        dialog.dismiss();
    }
}
