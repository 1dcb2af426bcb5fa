package com.dalnevia.ui.activities;

import android.view.View;

/**
 * Opens the rename dialog.
 */
class RenameClickListener implements View.OnClickListener {
    final RingtoneActivity activity;

    RenameClickListener(RingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRenameDialog();
    }
}
