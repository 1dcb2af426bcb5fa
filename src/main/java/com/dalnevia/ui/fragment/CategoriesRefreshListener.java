/*
 * Pull-to-refresh handler for CategoriesFragment. Each swipe calls refreshCategories, so a swipe
 * and the retry click reload the same way.
 */
package com.dalnevia.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class CategoriesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {


    final CategoriesFragment fragment;

    CategoriesRefreshListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshCategories();
    }
}
