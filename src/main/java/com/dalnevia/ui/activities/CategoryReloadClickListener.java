/*
 * Reload button handler that does the same reset as pull-to-refresh: counters and hasMore back to
 * their start values, both lists emptied, then the first page is requested.
 */
package com.dalnevia.ui.activities;

import android.view.View;

class CategoryReloadClickListener implements View.OnClickListener {
    final CategoryActivity activity;

    CategoryReloadClickListener(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    public void onClick(View view) {
        this.activity.adCounter = Integer.valueOf(0);
        this.activity.currentPage = Integer.valueOf(0);
        this.activity.hasMore = true;
        this.activity.extraItems.clear();
        this.activity.items.clear();
        this.activity.loadFirstPage();
    }
}
