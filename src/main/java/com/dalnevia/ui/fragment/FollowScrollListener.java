package com.dalnevia.ui.fragment;

import android.support.v7.widget.RecyclerView;

/**
 * Starts loading the next page when a downward scroll reaches the end of the list.
 */
class FollowScrollListener extends RecyclerView.OnScrollListener {
    final FollowFragment fragment;

    FollowScrollListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            fragment.visibleItemCount = fragment.layoutManager.getChildCount();
            fragment.totalItemCount = fragment.layoutManager.getItemCount();
            // Example: 5 children showing from position 15 makes 5 + 15 = 20, and with 20 items
            // that fires the load.
            fragment.firstVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition();

            if (fragment.canLoadMore) {
                if ((fragment.visibleItemCount + fragment.firstVisibleItem) >= fragment.totalItemCount) {
                    // canLoadMore acts as a guard against repeat requests. It is cleared before the
                    // request and set again only by a successful non-empty page.
                    fragment.canLoadMore = false;
                    fragment.loadMore();
                }
            }
        }
    }
}
