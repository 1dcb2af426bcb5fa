package com.dalnevia.ui.activities;

import android.support.v7.widget.RecyclerView;

/**
 * Triggers loading of the next page when the last items come into view while scrolling down.
 */
class SearchScrollListener extends RecyclerView.OnScrollListener {
    final SearchActivity activity;

    SearchScrollListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls (dy > 0) can trigger a load.
        if (dy > 0) {
            activity.totalPages = activity.layoutManager.getChildCount();
            activity.itemsPerRow = activity.layoutManager.getItemCount();
            activity.pageSize = activity.layoutManager.findFirstVisibleItemPosition();
            // Load more once the end of the list scrolls into view.
            if (activity.hasMorePages && activity.totalPages + activity.pageSize >= activity.itemsPerRow) {
                // The flag is cleared before loading so repeated scroll events do not start
                // duplicate requests; it must be set again for more pages to load.
                activity.hasMorePages = false;
                activity.loadNextPage();
            }
        }
    }
}
