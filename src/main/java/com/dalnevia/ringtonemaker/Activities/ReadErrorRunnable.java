package com.dalnevia.ringtonemaker.Activities;

import setjio.dalnevia.R;

class ReadErrorRunnable implements Runnable {

    final Exception error;
    final SoundLoadThread owner;

    ReadErrorRunnable(SoundLoadThread o,Exception e) {
        this.owner = o;
        this.error = e;
    }

    @Override
    public void run() {

        // Shows the generic read-error text along with the failure.
        owner.activity.showErrorAlert(error, owner.activity.getResources().getText(
                R.string.read_error));

    }
}
