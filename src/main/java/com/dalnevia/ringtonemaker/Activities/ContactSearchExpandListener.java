package com.dalnevia.ringtonemaker.Activities;

import android.app.Activity;
import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

/**
 * The search field opens with a contact screen; closing it (the Up arrow) leaves the screen.
 */
class ContactSearchExpandListener implements MenuItemCompat.OnActionExpandListener {

    final Activity activity;

    ContactSearchExpandListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Returning true lets the search field expand.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Closing the search ends the whole screen, not just the search.
        activity.finish();
        return true;
    }
}
