package com.dalnevia.ui.activities;

import android.content.DialogInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * This handles a pick from the file list and records the chosen file's name, path, File and
 * duration on the upload activity.
 */
class FileChooserClickListener implements DialogInterface.OnClickListener {
    final UploadActivity activity;

    final ArrayList items;

    FileChooserClickListener(UploadActivity uploadActivity, ArrayList arrayList) {
        this.activity = uploadActivity;
        this.items = arrayList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.fileNameText.setText(((UploadActivity.FileItem) this.items.get(which)).getName());
        UploadActivity uploadActivity = this.activity;
        uploadActivity.selectedFile = new File(((UploadActivity.FileItem) items.get(which)).getPath());
        this.activity.selectedFilePath = ((UploadActivity.FileItem) items.get(which)).getPath();
        Uri parse = Uri.parse(((UploadActivity.FileItem) items.get(which)).getPath());
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(this.activity.getApplicationContext(), parse);
        // a file without a duration counts as 0
        String durationText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        int parseInt = durationText == null ? 0 : Integer.parseInt(durationText);
        this.activity.duration = parseInt;
        try {
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.activity.selectedFileView.setVisibility(View.VISIBLE);
    }
}
