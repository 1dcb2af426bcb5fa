/*
 * Forwards each click to the chooseFile method of the UploadActivity it was built with.
 */
package com.dalnevia.ui.activities;

import android.view.View;

class UploadChooseFileListener implements View.OnClickListener {
    final UploadActivity activity;

    UploadChooseFileListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens the file picker for the upload.
        this.activity.chooseFile();
    }
}
