package com.dalnevia.ui.activities;

import android.view.View;

/**
 * Retry action of the upload screen's snackbar when loading its category list fails.
 */
class UploadListErrorRetryListener implements View.OnClickListener {
    final UploadListCallback parent;

    UploadListErrorRetryListener(UploadListCallback uploadListCallback) {
        this.parent = uploadListCallback;
    }

    /**
     * Each tap requests the category list again and shows the loading dialog again.
     */
    public void onClick(View view) {
        this.parent.activity.loadItems();
    }
}
