/*
 * Keeps MainActivity's six tab fragments and its action bar title in step with the selected
 * ViewPager page.
 */
package com.dalnevia.ui.activities;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {



    final MainActivity activity;
    MainPageChangeListener(MainActivity activity) {
            this.activity = activity;
        }


    @Override
    public void onPageScrolled(int position, float positionOffset, int offsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Calling onPause directly only runs each fragment's own onPause code and does not move
        // the fragments through their lifecycle; all six are called on every page change,
        // including the newly selected one.
        activity.latestFragment.onPause();
        activity.popularFragment.onPause();
        activity.followFragment.onPause();
        activity.categoriesFragment.onPause();
        activity.favoritesFragment.onPause();
        activity.downloadsFragment.onPause();


        // Positions 0 to 5 map to fixed English titles; any other position leaves the current
        // title unchanged.
        switch (position) {
            case 0:
                activity.getSupportActionBar().setTitle("Latest");

                break;
            case 1:
                activity.getSupportActionBar().setTitle("Popular");

                break;
            case 2:
                activity.getSupportActionBar().setTitle("Follow");

                break;
            case 3:
                activity.getSupportActionBar().setTitle("Categories");

                break;
            case 4:
                activity.getSupportActionBar().setTitle("Favorites");

                break;
            case 5:
                activity.getSupportActionBar().setTitle("Downloads");

                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
