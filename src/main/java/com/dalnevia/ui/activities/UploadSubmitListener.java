package com.dalnevia.ui.activities;

import android.view.View;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import setjio.dalnevia.R;

class UploadSubmitListener implements View.OnClickListener {
    final UploadActivity activity;

    UploadSubmitListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Requires at least 3 non-blank characters in the title, then a chosen file; only when
        // both pass is submit run with 3001.
        if (activity.titleEditText.getText().toString().trim().length() < 3) {
            Toasty.error(activity, activity.getResources().getString(R.string.edit_text_upload_title_error), Toast.LENGTH_SHORT).show();
        } else if (activity.selectedFile == null) {
            Toasty.error(activity, activity.getResources().getString(R.string.image_upload_error), Toast.LENGTH_SHORT).show();
        } else {
            activity.submit(3001);
        }
    }
}
