package com.dalnevia.ui.activities;

import android.view.View;

class UploadClickListener2 implements View.OnClickListener {
    final UploadActivity activity;

    UploadClickListener2(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens the file picker for the upload.
        this.activity.selectImage();
    }
}
