/*
 * Full-screen exit prompt that shows the ads in App.adApps as a four-column grid and asks whether
 * to leave. The grid is built only when that list is non-empty, and its adapter reads the list
 * directly for count, names and icons. A tap on a tile goes through StoreItemClickListener, and
 * the yes and no images hand off to FinishAffinityListener and OpenTapToStartClickListener.
 */
package com.dalnevia.local_ad;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dalnevia.App;

import setjio.dalnevia.R;

public class AdViewExitActivity extends Activity {

    RecyclerView adRecyclerView;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.adview_layout_exit);
        context = AdViewExitActivity.this;
        // Any exception while building the grid is dropped, so the screen still shows its buttons,
        // just without ads.
        try {
            if (App.adApps != null && App.adApps.size() > 0) {
                setupRecyclerView();
            }
        } catch (Exception e) {

        }

        ImageView exit_yes = (ImageView) findViewById(R.id.exit_yes);
        ImageView exit_no = (ImageView) findViewById(R.id.exit_no);
        exit_yes.setOnClickListener(new FinishAffinityListener(this));
        exit_no.setOnClickListener(new OpenTapToStartClickListener(this));
    }

    /**
     * Left empty, so Back does nothing and the screen is left only through the yes or no images.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setupRecyclerView() {
        adRecyclerView = (RecyclerView) findViewById(R.id.ad_inter_recycle_view);
        adRecyclerView.setHasFixedSize(true);
        // A frozen RecyclerView ignores scroll and layout requests, so the grid stays as first
        // laid out.
        adRecyclerView.setLayoutFrozen(true);
        // Four columns: with 10 ads the rows hold 4, 4 and 2 tiles.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adRecyclerView.setLayoutManager(layoutManager);
        AdListAdapter adAdapter = new AdListAdapter(context);
        adRecyclerView.setAdapter(adAdapter);

        ItemClickSupport.of(adRecyclerView).setOnItemClickListener(new StoreItemClickListener(this));
    }

    /**
     * Opens the store's web page, or else the store app's link.
     */
    final void openStore(String name, String packageName) {
        // Tries the web store URL first; only if no activity can handle it does the catch retry
        // with the market scheme, whose own failure is not caught here.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        }
    }

    public class AdListAdapter extends RecyclerView.Adapter<AdViewHolder> {
        Context context;

        AdListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem_exit, parent, false);
            return new AdViewHolder(v);
        }

        @Override
        public void onBindViewHolder(AdViewHolder holder, final int position) {
            try {
                // A failed icon load is swallowed, so the name below is still bound.
                com.squareup.picasso.Picasso.with(AdViewExitActivity.this).load(App.adApps.get(position).getIconUrl()).into(holder.icon);
            } catch (Exception e) {

            }
            holder.name.setText(App.adApps.get(position).getName());

            // The size is in scaled pixels; a TextView must be selected for marquee scrolling of a
            // long name.
            holder.name.setTextSize(11);
            holder.name.setSelected(true);
        }

        @Override
        public int getItemCount() {
            // The count comes straight from App.adApps, so the grid always mirrors that list.
            return App.adApps.size();
        }
    }
}
