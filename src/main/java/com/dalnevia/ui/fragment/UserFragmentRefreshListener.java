package com.dalnevia.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh: resets paging and ad counters and both lists, then reloads from the first page.
 */
class UserFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final UserFragment fragment;

    UserFragmentRefreshListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Resetting adCounter restarts ad spacing so placeholders line up with the fresh list.
        fragment.adCounter = 0;
        fragment.pageIndex = 0;
        fragment.hasMore = true;
        fragment.slides.clear();
        fragment.feedItems.clear();
        fragment.loadUserContent();
    }

}
