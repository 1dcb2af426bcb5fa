/*
 * Shows the read-error alert on the owning SoundLoadThread's activity for the given exception,
 * using the read_error string as the message.
 */
package com.dalnevia.ringtonemaker.Activities;

import setjio.dalnevia.R;

class ReadErrorRunnable implements Runnable {

    final Exception error;
    final SoundLoadThread owner;

    ReadErrorRunnable(SoundLoadThread owner,Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {

        owner.activity.showErrorAlert(error, owner.activity.getResources().getText(
                R.string.read_error));

    }
}
