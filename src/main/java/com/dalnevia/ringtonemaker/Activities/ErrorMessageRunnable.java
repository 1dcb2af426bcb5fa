/*
 * Shows an error alert on the edit activity with a given message, passing a new empty Exception as
 * the error argument.
 */
package com.dalnevia.ringtonemaker.Activities;

class ErrorMessageRunnable implements Runnable {

    final SoundLoadThread owner;
    final String message;

    ErrorMessageRunnable(SoundLoadThread owner,String message) {
        this.owner = owner;
        this.message=message;
    }

    @Override
    public void run() {

        owner.activity.showErrorAlert(new Exception(),message);


    }
}
