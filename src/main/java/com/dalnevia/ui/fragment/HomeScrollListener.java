/*
 * Asks HomeFragment for its next page when the user scrolls down to the end of the list. It uses
 * the child count, item count and first visible position from the fragment's layout manager.
 */
package com.dalnevia.ui.fragment;

import android.support.v7.widget.RecyclerView;

class HomeScrollListener extends RecyclerView.OnScrollListener {
    final HomeFragment fragment;

    HomeScrollListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls are checked. A dy of zero or less, as on an upward scroll, never
        // loads.
        if (dy > 0) {
            fragment.visibleItemCount = fragment.layoutManager.getChildCount();
            fragment.totalItemCount = fragment.layoutManager.getItemCount();
            fragment.firstVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition();

            if (fragment.canLoadMore) {
                // Example: 6 children showing from position 24 make 6 + 24 = 30, which triggers
                // the load when the list holds 30 items.
                if ((fragment.visibleItemCount + fragment.firstVisibleItem) >= fragment.totalItemCount) {
                    // canLoadMore is cleared before the call so that later scroll events cannot
                    // start a second request while this one is running.
                    fragment.canLoadMore = false;
                    fragment.loadNextPage();
                }
            }
        }
    }
}
