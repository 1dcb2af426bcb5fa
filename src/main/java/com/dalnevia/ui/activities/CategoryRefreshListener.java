/*
 * Pull-to-refresh handler that resets the ad counter, page number and hasMore and clears both item
 * lists. Only then does it reload page one, so the first response starts counting from zero.
 */
package com.dalnevia.ui.activities;

import android.support.v4.widget.SwipeRefreshLayout;

class CategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CategoryActivity activity;

    CategoryRefreshListener(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    public void onRefresh() {
        this.activity.adCounter = Integer.valueOf(0);
        this.activity.currentPage = Integer.valueOf(0);
        this.activity.hasMore = true;
        this.activity.extraItems.clear();
        this.activity.items.clear();
        this.activity.loadFirstPage();
    }
}
