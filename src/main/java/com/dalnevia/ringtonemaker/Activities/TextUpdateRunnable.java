/*
 * Sets the edit activity's info view to its caption, read when the runnable runs rather than when
 * it is created.
 */
package com.dalnevia.ringtonemaker.Activities;

class TextUpdateRunnable implements Runnable {


    final SoundLoadThread owner;

    TextUpdateRunnable(SoundLoadThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        owner.activity.infoView.setText(owner.activity.caption);

    }
}
