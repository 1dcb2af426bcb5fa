package com.dalnevia.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh resets the counters and clears the lists before reloading the first page.
 */
class PopularRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final PopularFragment fragment;

    PopularRefreshListener(PopularFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 0;
        fragment.adCounter = 0;
        fragment.canLoadMore = true;

        // Both lists are cleared before refresh(), so the reload starts from page 0 with an empty
        // feed.
        fragment.slides.clear();
        fragment.items.clear();
        fragment.refresh();
    }
}
