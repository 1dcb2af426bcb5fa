/*
 * Keeps the overlay and the menu icon in step with the floating action menu; the menu calls this
 * with its new state after each open or close.
 */
package com.dalnevia.ui.activities;

import android.view.View;

import com.github.clans.fab.FloatingActionMenu;

import setjio.dalnevia.R;

class RingtoneMenuToggleListener implements FloatingActionMenu.OnMenuToggleListener
{
    final RingtoneActivity activity;
    RingtoneMenuToggleListener(RingtoneActivity activity) { this.activity = activity; }

    @Override
    public void onMenuToggle(boolean opened)
    {
        if (opened)
        {
            activity.overlayView.setVisibility(View.VISIBLE);
            activity.fabMenu.getMenuIconView().setImageDrawable(
                    activity.getResources().getDrawable(R.drawable.ic_volume_up_black_24dp));
        }
        else
        {
            // GONE also removes the overlay from the layout, not just from view.
            activity.overlayView.setVisibility(View.GONE);
            activity.fabMenu.getMenuIconView().setImageDrawable(
                    activity.getResources().getDrawable(R.drawable.ic_set));
        }
    }
}
