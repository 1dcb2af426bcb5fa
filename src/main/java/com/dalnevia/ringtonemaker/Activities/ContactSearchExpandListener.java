package com.dalnevia.ringtonemaker.Activities;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

/**
 * The search field opens with the screen; closing it (the Up arrow) leaves the screen.
 */
class ContactSearchExpandListener implements MenuItemCompat.OnActionExpandListener {

    final Mp3Cutter_ContactActivity activity;

    ContactSearchExpandListener(Mp3Cutter_ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        activity.finish();
        return true;
    }
}
