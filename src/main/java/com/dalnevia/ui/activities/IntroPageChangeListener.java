/*
 * Page-change listener that keeps the intro's next button label in step with the selected page;
 * scroll events are ignored.
 */
package com.dalnevia.ui.activities;

import android.support.v4.view.ViewPager;

/** The next button reads DONE on the last page and NEXT on the others. */
class IntroPageChangeListener implements ViewPager.OnPageChangeListener {
    final IntroActivity activity;

    IntroPageChangeListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based, so with four pages only position 3 gives 3 + 1 == 4 and shows
        // DONE.
        if (position + 1 == activity.pages.size()) {
            activity.nextDoneText.setText("DONE");
        } else {
            activity.nextDoneText.setText("NEXT");
        }
    }
}
