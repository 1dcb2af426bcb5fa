/*
 * Pull-to-refresh on the section screen calls loadSection directly; unlike the search refresh, no
 * lists or counters are reset here first.
 */
package com.dalnevia.ui.activities;

import android.support.v4.widget.SwipeRefreshLayout;

class SectionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final SectionActivity activity;

    SectionRefreshListener(SectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadSection();
    }
}
