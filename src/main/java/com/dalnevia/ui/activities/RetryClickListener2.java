package com.dalnevia.ui.activities;

import android.view.View;

/**
 * Retry action for the category list's connection-error snackbar.
 */
class RetryClickListener2 implements View.OnClickListener {
    final UploadListCallback parent;

    RetryClickListener2(UploadListCallback uploadListCallback) {
        this.parent = uploadListCallback;
    }

    public void onClick(View view) {
        this.parent.activity.loadItems();
    }
}
