package com.dalnevia.ui.activities;

import devlight.io.library.ntb.NavigationTabBar;

/**
 * Dismisses the badge of the selected tab model; reselection is ignored.
 */
class TabBarListener implements NavigationTabBar.d_2 {


    final MainActivity activity;

    TabBarListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(NavigationTabBar.c_2 model, int i) {
        model.d();
    }

    @Override
    public void b(NavigationTabBar.c_2 model, int i) {

    }
}
