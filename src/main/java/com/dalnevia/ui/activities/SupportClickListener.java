package com.dalnevia.ui.activities;

import android.view.View;

/**
 * Opens the support action when the button is tapped.
 */
class SupportClickListener implements View.OnClickListener
{
    final SupportActivity activity;

    SupportClickListener(SupportActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.openSupport();
    }
}
