/*
 * Retry click handler that asks the activity held by the owning UploadListCallback to run
 * loadItems again.
 */
package com.dalnevia.ui.activities;

import android.view.View;

class UploadListRetryListener implements View.OnClickListener {
    final UploadListCallback owner;

    UploadListRetryListener(UploadListCallback ownerCallback) {
        this.owner = ownerCallback;
    }

    @Override
    public void onClick(View v) {
        this.owner.activity.loadItems();
    }
}
