/*
 * A long press shows debug info through showDebugInfo; returning false leaves the event
 * unconsumed, so the view may still run its regular click when the finger lifts.
 */
package com.dalnevia.ui.activities;

import android.view.View;

class SettingsLongClickListener implements View.OnLongClickListener {

    final SettingsActivity activity;

    SettingsLongClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.showDebugInfo(activity.getApplicationContext());
        return false;
    }
}
