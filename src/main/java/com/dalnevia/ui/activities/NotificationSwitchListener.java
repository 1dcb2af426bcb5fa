/*
 * Persists the notification switch as text: each check change writes "true" or "false" under the
 * notifications key in SettingsActivity's preferences, so any reader compares strings, not
 * booleans.
 */
package com.dalnevia.ui.activities;

import android.widget.CompoundButton;

class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivity activity;

    NotificationSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked)
            activity.preferences.put("notifications", "true");
        else
            activity.preferences.put("notifications", "false");
    }
}
