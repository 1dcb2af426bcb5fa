/*
 * Closes the given MainActivity whenever the dialog this listener is attached to is dismissed,
 * however that happens.
 */
package com.dalnevia.ui.activities;

import android.content.DialogInterface;

class ExitOnDismissListener implements DialogInterface.OnDismissListener
{
    final MainActivity activity;
    ExitOnDismissListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        activity.finish();
    }
}
