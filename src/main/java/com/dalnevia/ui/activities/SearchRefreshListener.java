package com.dalnevia.ui.activities;

import android.support.v4.widget.SwipeRefreshLayout;

/*
 * UI callback for SwipeRefreshLayout.OnRefreshListener in SearchActivity.
 * Triggered when the user pulls down to refresh search results.
 */
class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final SearchActivity activity;

    SearchRefreshListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Resets paging and the ad counter before clearing both lists, so the first page is
        // reloaded from an empty state with ads spaced from the start.
        activity.adCounter = 0;
        activity.page = 0;
        activity.hasMorePages = true;
        activity.adItems.clear();
        activity.items.clear();
        activity.loadFirstPage();
    }
}
