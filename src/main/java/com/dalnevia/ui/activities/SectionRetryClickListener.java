package com.dalnevia.ui.activities;

import android.view.View;

/*
 * UI callback in SectionActivity that reloads the section list when clicked.
 */
class SectionRetryClickListener implements View.OnClickListener {

    /**
     * Reloads the section list on click.
     */
    final SectionActivity activity;

    SectionRetryClickListener(SectionActivity activity) {
        this.activity = activity;
    }

    /**
     * Unlike the search retry, nothing is reset or cleared here before loadSection runs.
     */
    @Override
    public void onClick(View view) {
        // The callback appends to items, so items must be cleared before this call or entries will
        // be duplicated.
        activity.loadSection();
    }
}
