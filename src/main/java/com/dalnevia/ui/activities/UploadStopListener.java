package com.dalnevia.ui.activities;

import android.view.View;

/**
 * Stops the upload preview and brings the play button back.
 */
class UploadStopListener implements View.OnClickListener {
    final UploadActivity activity;

    UploadStopListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Also works when no preview has been played yet.
        this.activity.stopPreview();
    }
}
