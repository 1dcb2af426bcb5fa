/*
 * Wraps the activity's updateDisplay in a Runnable so the redraw can be posted or scheduled.
 */
package com.dalnevia.ringtonemaker.Activities;

class UpdateRunnable implements Runnable {


    final Mp3Cutter_EditActivity activity;

    UpdateRunnable(Mp3Cutter_EditActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.updateDisplay();
    }
}
