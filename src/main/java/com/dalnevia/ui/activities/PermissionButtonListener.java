/*
 * Passes each tap on its view to PermissionActivity.requestPermissions; the listener keeps no
 * state beyond the activity reference.
 */
package com.dalnevia.ui.activities;

import android.view.View;

class PermissionButtonListener implements View.OnClickListener
{
    final PermissionActivity activity;

    PermissionButtonListener(PermissionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestPermissions();

    }
}
