/*
 * Keeps RingtoneActivity in step with its ViewPager. Selecting a page records the position, stops
 * audio, and shows either the actions or a waiting view depending on the entry's sequence value.
 * Once scrolling goes idle, the page is refreshed and, for sequence 1, the ringtone is prepared.
 */
package com.dalnevia.ui.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

class RingtonePageChangeListener implements ViewPager.OnPageChangeListener {
    final RingtoneActivity activity;

    RingtonePageChangeListener(RingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The page is refreshed only once scrolling settles.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            this.activity.refreshCurrentPage();
            // Sequence 1 is the state in which onPageSelected shows the actions, so only those
            // entries get prepared.
            if (this.activity.ringtones.get(this.activity.position).getSequence() == 1) {
                this.activity.prepareRingtone(this.activity.position);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Snaps the pager back to position on every scroll callback.
        this.activity.viewPager.setCurrentItem(this.activity.position);
        // True for positions 0, 10, 20 and so on; the result of shouldShowInterstitial() is
        // discarded here.
        if (this.activity.position % 10 == 0 && this.activity.interstitialAd.isLoaded()) {
            this.activity.shouldShowInterstitial();
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.position = position;
        this.activity.audioPlayer.stop();
        if (this.activity.ringtones.get(this.activity.position).getSequence() == 1) {
            this.activity.waitingView.setVisibility(View.GONE);
            this.activity.actionPanel.setVisibility(View.VISIBLE);
            this.activity.actionTitle.setVisibility(View.VISIBLE);
            this.activity.fabMenu.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.waitingView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps these views' space in the layout while the waiting view
        // shows.
        this.activity.actionPanel.setVisibility(View.INVISIBLE);
        this.activity.actionTitle.setVisibility(View.INVISIBLE);
        this.activity.fabMenu.setVisibility(View.INVISIBLE);
    }
}
