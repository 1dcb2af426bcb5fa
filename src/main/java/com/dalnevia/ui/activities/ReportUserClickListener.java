/*
 * Acts as both the report button's listener and the confirmation dialog's positive-button
 * listener; the builder is made again on every click and kept in UserActivity's
 * reportDialogBuilder field.
 */
package com.dalnevia.ui.activities;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import setjio.dalnevia.R;

/**
 * Handles a click by asking for confirmation, then calling reportUser on UserActivity.
 */
class ReportUserClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

    final UserActivity activity;

    ReportUserClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportDialogBuilder = new AlertDialog.Builder(activity);
        activity.reportDialogBuilder.setMessage(R.string.report_user_confirm);
        activity.reportDialogBuilder.setPositiveButton(R.string.report, this);
        // Cancel gets no listener, so it only closes the dialog without reporting.
        activity.reportDialogBuilder.setNegativeButton(android.R.string.cancel, null);
        activity.reportDialogBuilder.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reached only from the Report button, the sole button wired to this listener.
        activity.reportUser();
    }
}
