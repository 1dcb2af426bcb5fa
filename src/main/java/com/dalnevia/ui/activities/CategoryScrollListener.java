/*
 * Starts loading the next category page when a downward scroll reaches the end of the list.
 */
package com.dalnevia.ui.activities;

import android.support.v7.widget.RecyclerView;

class CategoryScrollListener extends RecyclerView.OnScrollListener {
    final CategoryActivity activity;

    CategoryScrollListener(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Upward and horizontal-only scrolls (dy <= 0) are ignored.
        if (dy > 0) {
            this.activity.visibleItemCount = this.activity.layoutManager.getChildCount();
            this.activity.totalItemCount = this.activity.layoutManager.getItemCount();
            this.activity.firstVisibleItem = this.activity.layoutManager.findFirstVisibleItemPosition();
            // load the next page once the end of the list is visible
            if (this.activity.hasMore && this.activity.visibleItemCount + this.activity.firstVisibleItem >= this.activity.totalItemCount) {
                // hasMore is cleared before the request so later scroll events cannot start a
                // second load; the page callback sets it again. Example: 6 visible rows from
                // position 14 of 20 give 6 + 14 = 20, which meets the total.
                this.activity.hasMore = false;
                this.activity.loadCategoryItems();
            }
        }
    }
}
