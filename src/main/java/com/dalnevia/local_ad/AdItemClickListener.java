/*
 * Opens the store page for a tapped ad tile, looking up the name and package at that position in
 * the static TapToStartActivity.apps list that AdInitListener fills; an out-of-range position
 * makes get throw.
 */
package com.dalnevia.local_ad;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class AdItemClickListener implements ItemClickSupport.OnItemClickListener {
    private final TapToStartActivity activity;

    AdItemClickListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {

        activity.openPlayStore(TapToStartActivity.apps.get(position).getName(),TapToStartActivity.apps.get(position).getPackageName());
    }
}
