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
        // Position indexes App.exitApps, so the list must match what the adapter shows.
        activity.openStore(App.exitApps.get(position).getName(), App.exitApps.get(position).getPackageName());
    }
}
