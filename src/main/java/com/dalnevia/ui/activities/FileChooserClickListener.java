/*
 * Handles a tap on one entry of the file chooser dialog. It writes the chosen item's name, File
 * and path into the upload activity and reads the duration in milliseconds with
 * MediaMetadataRetriever. It then shows the selected-file view.
 */
package com.dalnevia.ui.activities;

import android.content.DialogInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

class FileChooserClickListener implements DialogInterface.OnClickListener {
    final UploadActivity activity;

    final ArrayList<UploadActivity.FileItem> items;

    FileChooserClickListener(UploadActivity uploadActivity, ArrayList<UploadActivity.FileItem> items) {
        this.activity = uploadActivity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.fileNameText.setText(this.items.get(which).getName());
        this.activity.selectedFile = new File(items.get(which).getPath());
        this.activity.selectedFilePath = items.get(which).getPath();
        // The stored path is parsed into a Uri because setDataSource with a Context takes a Uri,
        // not a plain path.
        Uri uri = Uri.parse(items.get(which).getPath());
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(this.activity.getApplicationContext(), uri);
        // a file without a duration counts as 0
        String durationText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        this.activity.duration = durationText == null ? 0 : Integer.parseInt(durationText);
        try {
            // The retriever is released only after the duration has been read, since the read
            // needs its data source.
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.activity.selectedFileView.setVisibility(View.VISIBLE);
    }
}
