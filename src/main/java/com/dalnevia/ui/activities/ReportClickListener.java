package com.dalnevia.ui.activities;

import android.view.View;

/**
 * Opens the report dialog.
 */
class ReportClickListener implements View.OnClickListener {
    final RingtoneActivity activity;

    ReportClickListener(RingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showReportDialog();
    }
}
