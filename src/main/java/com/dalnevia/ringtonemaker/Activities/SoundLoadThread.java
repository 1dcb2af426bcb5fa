/*
 * Loads the editor's path into a SoundFile on a worker thread and posts the outcome to the UI
 * thread with runOnUiThread. An exception goes to ReadErrorRunnable, and a null result (a name not
 * ending in .mp3) to an error message. On success it builds a caption and opens the file, but only
 * while activity.keepGoing is still true.
 */
package com.dalnevia.ringtonemaker.Activities;

import java.util.Locale;

import com.dalnevia.ringtonemaker.Ringdroid.soundfile.SoundFile;
import setjio.dalnevia.R;

/**
 * Reads the editor's file off the UI thread, then hands the result (or the error) to the UI thread.
 */
class SoundLoadThread extends Thread {

    final Mp3Cutter_EditActivity activity;

    SoundLoadThread(Mp3Cutter_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Final so the anonymous Runnable below can capture it.
        final SoundFile soundFile;
        try {
            soundFile = SoundFile.create(activity.path, new LoadProgressListener(activity));
        } catch (Exception e) {
            // The dialog is closed on every path before any runnable is posted.
            activity.progressDialog.dismiss();
            activity.runOnUiThread(new ReadErrorRunnable(this, e));
            return;
        }
        activity.progressDialog.dismiss();
        if (soundFile == null) {
            activity.runOnUiThread(new ErrorMessageRunnable(this, activity.getString(R.string.cutter_bad_extension)));
            return;
        }
        if (activity.keepGoing) {
            // Duration = frames × samples per frame / sample rate, e.g. 1000 frames × 1152 / 44100
            // gives "44100 Hz, 26.12 s"; Locale.US keeps the decimal point a dot.
            activity.caption = String.format(Locale.US, "%d Hz, %.2f s", soundFile.getSampleRate(),
                    (double) soundFile.getNumFrames() * soundFile.getSamplesPerFrame() / soundFile.getSampleRate());
            // Both runnables go to the same UI queue, so the caption update runs before
            // finishOpeningSoundFile.
            activity.runOnUiThread(new TextUpdateRunnable(this));
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finishOpeningSoundFile(soundFile);
                }
            });
        } else if (activity.finishActivity) {
            activity.finish();
        }
    }
}
