/*
 * Retry-click handler for HomeFragment. It resets adCounter, page and the paging guard, clears
 * slides, items and categories, then calls refresh to rebuild the whole home list from the start.
 */
package com.dalnevia.ui.fragment;

import android.view.View;

class HomeClickListener implements View.OnClickListener {


    final HomeFragment fragment;

    HomeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.adCounter = 0;
        fragment.page = 0;
        fragment.canLoadMore = true;

        fragment.slides.clear();
        fragment.items.clear();
        fragment.categories.clear();
        fragment.refresh();
    }
}
