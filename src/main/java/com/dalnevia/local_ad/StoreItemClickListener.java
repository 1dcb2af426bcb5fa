package com.dalnevia.local_ad;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnevia.App;

class StoreItemClickListener implements ItemClickSupport.OnItemClickListener {
    final AdViewExitActivity activity;

    StoreItemClickListener(AdViewExitActivity exitActivity) {
        activity = exitActivity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
        // Position indexes App.adApps, so the list must match what the adapter shows.
        activity.openStore(App.adApps.get(position).getName(), App.adApps.get(position).getPackageName());
    }
}
