package com.dalnevia.ui.activities;

import android.view.View;

/**
 * Checks and sends the support form when the button is tapped.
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
        activity.submitMessage();
    }
}
