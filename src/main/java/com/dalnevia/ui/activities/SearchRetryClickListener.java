/*
 * Restarts the search: the counters and both item lists are reset before loadFirstPage runs, so
 * page one fills empty lists and ad spacing starts again from zero.
 */
package com.dalnevia.ui.activities;

import android.view.View;

class SearchRetryClickListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchRetryClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.adCounter = 0;
        activity.page = 0;
        activity.hasMorePages = true;
        activity.adItems.clear();
        activity.items.clear();
        activity.loadFirstPage();
    }
}
