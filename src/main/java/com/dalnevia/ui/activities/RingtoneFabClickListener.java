/*
 * Each tap flips the activity's floating action menu between open and closed, with animation.
 */
package com.dalnevia.ui.activities;

import android.view.View;

class RingtoneFabClickListener implements View.OnClickListener
{
    final RingtoneActivity activity;

    RingtoneFabClickListener(RingtoneActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.fabMenu.toggle(true);
    }
}
