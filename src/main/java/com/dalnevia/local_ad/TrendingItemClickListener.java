/*
 * Opens the store page for a tapped trending-app row through activity.openPlayStore, passing the
 * name and package found at the tapped position.
 */
package com.dalnevia.local_ad;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class TrendingItemClickListener implements ItemClickSupport.OnItemClickListener {
    private final TapToStartActivity activity;

    TrendingItemClickListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    /**
     * The list is cleared and refilled on each successful response, so a position is valid only
     * while the rows shown match the list's current size.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {

        // The position indexes the static trendingApps list, which TrendingAppsResponseHandler
        // appends to.
        activity.openPlayStore(TapToStartActivity.trendingApps.get(position).getName(),TapToStartActivity.trendingApps.get(position).getPackageName());
    }
}
