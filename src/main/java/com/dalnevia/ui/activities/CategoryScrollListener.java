package com.dalnevia.ui.activities;

import android.support.v7.widget.RecyclerView;

class CategoryScrollListener extends RecyclerView.OnScrollListener {
    final CategoryActivity activity;

    CategoryScrollListener(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    /**
     * Only downward scrolls (dy > 0) can trigger loading.
     */
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            this.activity.gridColumns = this.activity.layoutManager.getChildCount();
            this.activity.itemOffset = this.activity.layoutManager.getItemCount();
            this.activity.columnCount = this.activity.layoutManager.findFirstVisibleItemPosition();
            // load the next page once the end of the list is visible
            if (this.activity.hasMore && this.activity.gridColumns + this.activity.columnCount >= this.activity.itemOffset) {
                // hasMore is cleared before the load so further scroll events cannot start a
                // second request; the page callback sets it back after a non-empty page.
                this.activity.hasMore = false;
                this.activity.loadCategoryItems();
            }
        }
    }
}
