/*
 * On click finishes the exit activity together with the activities below it in the task that share
 * its affinity; NewApi lint is suppressed because finishAffinity exists only from API 16.
 */
package com.dalnevia.local_ad;

import android.annotation.SuppressLint;
import android.view.View;

class FinishAffinityListener implements View.OnClickListener {
    final AdViewExitActivity activity;

    FinishAffinityListener(AdViewExitActivity exitActivity) {
        activity = exitActivity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        activity.finishAffinity();
    }
}
