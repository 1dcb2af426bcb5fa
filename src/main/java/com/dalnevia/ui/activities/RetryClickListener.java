package com.dalnevia.ui.activities;

import android.view.View;

/**
 * This retries by reloading the activity that owns the upload list callback.
 */
class RetryClickListener implements View.OnClickListener {
    final UploadListCallback owner;

    RetryClickListener(UploadListCallback ownerCallback) {
        this.owner = ownerCallback;
    }

    @Override
    public void onClick(View v) {
        this.owner.activity.loadItems();
    }
}
