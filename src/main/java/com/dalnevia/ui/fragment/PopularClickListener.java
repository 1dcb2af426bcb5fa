/*
 * Resets PopularFragment's paging on a click: page and ad counter go to zero, loading is
 * re-enabled, and slides and items are emptied. refresh then reloads from the start.
 */
package com.dalnevia.ui.fragment;

import android.view.View;

class PopularClickListener implements View.OnClickListener {

    final PopularFragment fragment;

    PopularClickListener(PopularFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.page = 0;
        fragment.adCounter = 0;
        fragment.canLoadMore = true;

        fragment.slides.clear();
        fragment.items.clear();
        fragment.refresh();
    }
}
