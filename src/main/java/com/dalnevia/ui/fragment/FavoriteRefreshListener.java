/*
 * Pull-to-refresh handler for FavoriteFragment. Each swipe calls loadFavorites directly, and no
 * counters or lists are reset here first.
 */
package com.dalnevia.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class FavoriteRefreshListener implements SwipeRefreshLayout.OnRefreshListener {


    final FavoriteFragment fragment;

    FavoriteRefreshListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadFavorites();
    }
}
