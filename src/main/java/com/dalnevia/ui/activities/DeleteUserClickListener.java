/*
 * Serves as both the button's View listener and the dialog's positive-button listener, which is
 * why it has two onClick overloads; the builder is made again on every click and kept in
 * UserActivity's deleteDialogBuilder field.
 */
package com.dalnevia.ui.activities;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import setjio.dalnevia.R;

/*
 * UI callback for the delete button in UserActivity.
 */
class DeleteUserClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

    /**
     * Handles a click by asking for confirmation, then calling deleteUser on UserActivity.
     */
    final UserActivity activity;

    DeleteUserClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.deleteDialogBuilder = new AlertDialog.Builder(activity);
        activity.deleteDialogBuilder.setMessage(R.string.delete_user_confirm);
        activity.deleteDialogBuilder.setPositiveButton(R.string.delete_account, this);
        // Cancel has a null listener, so it only closes the dialog and deleteUser is not called.
        activity.deleteDialogBuilder.setNegativeButton(android.R.string.cancel, null);
        activity.deleteDialogBuilder.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reached only from the positive button, the one button wired to this listener; the which
        // argument is not checked.
        activity.deleteUser();
    }
}
