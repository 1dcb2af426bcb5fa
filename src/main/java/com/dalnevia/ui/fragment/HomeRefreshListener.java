package com.dalnevia.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh resets the counters and clears the slides, items and categories before reloading.
 */
class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {


    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 0;
        fragment.adCounter = 0;
        fragment.canLoadMore = true;

        // All three lists are cleared so the marker rows and their backing data are rebuilt
        // together.
        fragment.slides.clear();
        fragment.items.clear();
        fragment.categories.clear();
        fragment.refresh();
    }
}
