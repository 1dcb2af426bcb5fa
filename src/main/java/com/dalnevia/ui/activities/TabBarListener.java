/*
 * Reacts to NavigationTabBar selection in MainActivity by hiding the chosen tab's badge as soon as
 * selection starts; the end of a selection does nothing.
 */
package com.dalnevia.ui.activities;

import devlight.io.library.ntb.NavigationTabBar;

class TabBarListener implements NavigationTabBar.OnTabBarSelectedIndexListener {


    final MainActivity activity;

    TabBarListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTabSelected(NavigationTabBar.Model model, int index) {
        model.hideBadge();
    }

    @Override
    public void onEndTabSelected(NavigationTabBar.Model model, int index) {

    }
}
