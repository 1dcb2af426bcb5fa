/*
 * Scroll listener that triggers paging for SearchActivity's results list when a downward scroll
 * reaches the last item.
 */
package com.dalnevia.ui.activities;

import android.support.v7.widget.RecyclerView;

class SearchScrollListener extends RecyclerView.OnScrollListener {
    final SearchActivity activity;

    SearchScrollListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Upward and purely horizontal scrolls have dy <= 0 and never load.
        if (dy > 0) {
            activity.visibleItemCount = activity.layoutManager.getChildCount();
            activity.totalItemCount = activity.layoutManager.getItemCount();
            activity.firstVisibleItem = activity.layoutManager.findFirstVisibleItemPosition();
            // Load more once the end of the list scrolls into view.
            if (activity.hasMorePages && activity.visibleItemCount + activity.firstVisibleItem >= activity.totalItemCount) {
                // hasMorePages is cleared before loading so further scroll events cannot request
                // the same page again. For example, 10 visible items starting at item 30 of 40
                // give 40 >= 40, and the next page loads once.
                activity.hasMorePages = false;
                activity.loadNextPage();
            }
        }
    }
}
