/*
 * Click listener that saves the current ringtone by calling saver.save(true) straight away, with
 * no interstitial step.
 */
package com.dalnevia.ui.activities;

import android.view.View;

class RingtoneSaveClickListener implements View.OnClickListener {
    final RingtoneActivity activity;

    RingtoneSaveClickListener(RingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saver.save(true);
    }
}
