package com.dalnevia.ringtonemaker.Activities;

import android.content.DialogInterface;

/**
 * Cancelling the progress dialog stops the loading and asks for the activity to close.
 */
class ProgressCancelListener implements DialogInterface.OnCancelListener {


    final Mp3Cutter_EditActivity activity;

    ProgressCancelListener(Mp3Cutter_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The loading loop sees false through LoadProgressListener and stops.
        activity.keepGoing = false;
        activity.finishActivity = true;
    }
}
