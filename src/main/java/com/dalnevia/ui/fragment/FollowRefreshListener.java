package com.dalnevia.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh resets the page and ad counters, clears the items and followings, and reloads.
 */
class FollowRefreshListener implements SwipeRefreshLayout.OnRefreshListener {


    final FollowFragment fragment;

    FollowRefreshListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // page must be back at 0 before reload so the request starts at the first page.
        fragment.page = 0;
        fragment.adCounter = 0;
        fragment.canLoadMore = true;

        fragment.items.clear();
        fragment.followings.clear();
        fragment.reload();
    }
}
