package com.dalnevia.ringtonemaker.Activities;

import com.dalnevia.ringtonemaker.Ringdroid.soundfile.SoundFile;

/**
 * Reports loading progress to the dialog and tells the loading whether to continue.
 */
class LoadProgressListener implements SoundFile.ProgressListener {

    /**
     * Reads and writes the editor's lastUpdateTime and progressDialog from the loading thread.
     */
    final Mp3Cutter_EditActivity activity;

    LoadProgressListener(Mp3Cutter_EditActivity activity) {
        this.activity = activity;
    }

    // Updates the dialog at most every 100 ms; returns whether to keep going.
    @Override
    public boolean reportProgress(double fractionComplete) {
        long now = activity.getCurrentTime();
        // Throttles updates to about 10 per second. For example, 0.25 complete with a max of 100
        // sets the bar to 25.
        if (now - activity.lastUpdateTime > 100) {
            activity.progressDialog.setProgress(
                    (int) (activity.progressDialog.getMax() * fractionComplete));
            // Only a shown update resets the clock, so skipped calls don't push the next update
            // back.
            activity.lastUpdateTime = now;
        }
        // Becomes false once the progress dialog is cancelled.
        return activity.keepGoing;
    }


}
