/*
 * Completion listener for a media scan started by a RingtoneActivity.RingtoneFileHelper;
 * onScanCompleted takes no action on the scanned path or uri.
 */
package com.dalnevia.ui.activities;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final RingtoneActivity.RingtoneFileHelper owner;

    MediaScanListener(RingtoneActivity.RingtoneFileHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
