/*
 * Starts the upload preview on click and swaps the play button for the stop button.
 */
package com.dalnevia.ui.activities;

import android.view.View;

class UploadPlayClickListener implements View.OnClickListener {
    final UploadActivity activity;

    UploadPlayClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.playPreview();
        // GONE takes the play button out of the layout while the stop button takes its place.
        this.activity.playButton.setVisibility(View.GONE);
        this.activity.stopButton.setVisibility(View.VISIBLE);
    }
}
