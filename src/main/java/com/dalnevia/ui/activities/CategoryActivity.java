/*
 * Shows the ringtones of one category in a swipe-to-refresh grid that can play previews inline.
 * onCreate builds a single ExoPlayer with its renderer, bandwidth, track-selection, load-control
 * and data-source factories, reads the "id", "title", "from" and "image" extras, then binds views,
 * attaches listeners and requests the first page. The player and factories go to ContentAdapter
 * together with the items and extraItems lists, so the adapter and this activity share those list
 * objects. CategoryListCallback handles the reply to a full load and CategoryPageCallback the
 * reply to a further page. On pause, clearSelection stops playback and resets the item flags.
 */
package com.dalnevia.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.dalnevia.adapter.ContentAdapter;
import com.dalnevia.api.ApiClient;
import com.dalnevia.api.RingtuneApi;
import com.dalnevia.model.Ringtone;
import com.dalnevia.model.Slide;
import com.dalnevia.storage.SessionPrefs;

import java.util.ArrayList;
import java.util.List;

import setjio.dalnevia.R;

public class CategoryActivity extends AppCompatActivity {

    SwipeRefreshLayout refreshLayout;
    ImageView emptyImage;
    RecyclerView recyclerView;
    private RelativeLayout rootLayout;
    RelativeLayout loadMoreLayout;
    GridLayoutManager layoutManager;
    int firstVisibleItem;
    int visibleItemCount;
    /**
     * Page index sent with every category request; it starts at 0, and neither load method changes
     * it.
     */
    Integer currentPage = 0;
    Boolean loadingMore = Boolean.valueOf(false);
    boolean hasMore = true;
    int totalItemCount;
    Integer adCounter = 0;
    /**
     * ContentAdapter gets this same list object, so clearSelection's changes to it are what the
     * adapter redraws.
     */
    List<Ringtone> items = new ArrayList();
    List<Slide> extraItems = new ArrayList();
    ContentAdapter adapter;
    private int categoryId;
    private String categoryTitle;
    private String categoryImage;
    private SimpleExoPlayer player;
    private MediaSource mediaSource;
    private String sourceScreen;
    private TrackSelection.Factory trackSelectionFactory;
    private DataSource.Factory dataSourceFactory;
    private RenderersFactory renderersFactory;
    private BandwidthMeter bandwidthMeter;
    private LoadControl loadControl;
    private TrackSelector trackSelector;
    private Handler uiHandler;
    private ExtractorsFactory extractorsFactory;
    private Button retryButton;
    LinearLayout errorLayout;
    /**
     * Number of items between native ads; stays 8 unless bindViews reads a value from resources.
     */
    Integer adInterval = Integer.valueOf(8);
    /**
     * False unless the native-ads resource is "true", and set back to false in bindViews for
     * subscribed users.
     */
    Boolean adsEnabled = Boolean.valueOf(false);
    /**
     * Passed to the adapter as an Integer, which is immutable, so assigning a new value to this
     * field later does not change what the adapter received.
     */
    private Integer selectedIndex = Integer.valueOf(-1);

    @Override
    public void onBackPressed() {
        // With a "from" extra present, MainActivity is started and this activity finished instead
        // of returning to the previous back-stack entry; the toolbar's up button makes the same
        // choice in onOptionsItemSelected.
        if (this.sourceScreen == null) {

            super.onBackPressed();
            overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);

        } else {

            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);


            finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // The player and its factories must exist before bindViews runs, because bindViews passes
        // them into ContentAdapter; moving this block after bindViews would hand the adapter null
        // references.
        this.renderersFactory = new DefaultRenderersFactory(this);
        this.bandwidthMeter = new DefaultBandwidthMeter();

        this.trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        this.trackSelector = new DefaultTrackSelector(trackSelectionFactory);

        this.loadControl = new DefaultLoadControl();
        player = ExoPlayerFactory.newSimpleInstance(this.getApplicationContext(), renderersFactory, trackSelector, loadControl);
        dataSourceFactory = new DefaultDataSourceFactory(this, "ExoplayerDemo");

        extractorsFactory = new DefaultExtractorsFactory();
        // A Handler built with no arguments binds to the current thread's looper, and onCreate
        // runs on the main thread, so posts through uiHandler reach the UI thread.
        uiHandler = new Handler();

        // getExtras() is used without a null check, so the launching intent must carry extras; a
        // missing "id" yields getInt's default of 0 and missing strings yield null.
        Bundle bundle = getIntent().getExtras();
        this.categoryId = bundle.getInt("id");
        this.categoryTitle = bundle.getString("title");
        this.sourceScreen = bundle.getString("from");
        this.categoryImage = bundle.getString("image");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(this.categoryTitle);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // bindViews creates the views and adapter that setupListeners and loadFirstPage use, so
        // this order must stay.
        bindViews();
        setupListeners();
        loadFirstPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Mirrors onBackPressed: with a "from" extra, go to MainActivity and finish, otherwise act
        // like the back key; returning true marks the event handled.
        if (item.getItemId() == android.R.id.home) {

            if(sourceScreen != null) {

                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);


                finish();

            }else {

                super.onBackPressed();
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);

            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops any preview and clears the per-item flags, so nothing keeps
        // playing while the activity is paused.
        clearSelection();
    }

    private void setupListeners() {

        this.recyclerView.addOnScrollListener(new CategoryScrollListener(this));

        this.refreshLayout.setOnRefreshListener(new CategoryRefreshListener(this));

        this.retryButton.setOnClickListener(new CategoryReloadClickListener(this));
    }

    private void bindViews() {
        // Only the exact text "true" enables native ads, and the interval resource must parse as
        // an int or Integer.parseInt throws NumberFormatException.
        if (getResources().getString(R.string.FACEBOOK_ADS_ENABLED_NATIVE).equals("true")) {

            this.adsEnabled = Boolean.valueOf(true);
            this.adInterval = Integer.valueOf(Integer.parseInt(getResources().getString(R.string.FACEBOOK_ADS_ITEM_BETWWEN_ADS)));
        }

        SessionPrefs Prefaces = new SessionPrefs(getApplicationContext());
        String SUBSCRIBED = (Prefaces.getString("SUBSCRIBED"));
        // A stored SUBSCRIBED value of "TRUE" overrides the resources and keeps ads off.
        if (SUBSCRIBED.equals("TRUE")) {
            this.adsEnabled = Boolean.valueOf(false);
        }

        this.rootLayout = findViewById(R.id.relative_layout_category_activity);
        this.refreshLayout = findViewById(R.id.swipe_refreshl_category_activity);
        this.emptyImage = findViewById(R.id.image_view_empty);
        this.recyclerView = findViewById(R.id.recycle_view_category_activity);
        this.loadMoreLayout = findViewById(R.id.relative_layout_load_more);
        this.errorLayout = findViewById(R.id.linear_layout_page_error);
        this.retryButton = findViewById(R.id.button_try_again);
        // Tablets get two columns and phones one.
        if (this.getResources().getBoolean(R.bool.isTablet)) {
            this.layoutManager = new GridLayoutManager(this.getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        } else {
            this.layoutManager = new GridLayoutManager(this.getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);
        }
        // The adapter receives the same list objects, player and factories as this activity, so
        // changes to items or extraItems appear after a notify call and previews play through the
        // activity's player.
        this.adapter = new ContentAdapter(items, extraItems, this, player, mediaSource, trackSelectionFactory, dataSourceFactory, extractorsFactory, uiHandler, renderersFactory, bandwidthMeter, loadControl, this.trackSelector, selectedIndex, false);
        // setHasFixedSize(true) tells the RecyclerView that adapter content changes do not alter
        // its own size, so it can skip a full relayout on each change.
        this.recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        this.recyclerView.setLayoutManager(layoutManager);

    }


    /**
     * Further-page load: the load-more footer is shown first and the list stays visible while
     * currentPage is fetched for CategoryPageCallback.
     */
    final void loadCategoryItems() {

        this.loadMoreLayout.setVisibility(View.VISIBLE);

        ApiClient.getClient().create(RingtuneApi.class).getCategoryRingtones(currentPage, categoryId).enqueue(new CategoryPageCallback(this));
    }



    /**
     * Full load: hides the list, the empty image and the error panel, and shows the refresh
     * spinner before currentPage is fetched for CategoryListCallback.
     */
    final void loadFirstPage() {

        recyclerView.setVisibility(View.GONE);
        emptyImage.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        refreshLayout.setRefreshing(true);

        ApiClient.getClient().create(RingtuneApi.class).getCategoryRingtones(currentPage, categoryId).enqueue(new CategoryListCallback(this));
    }

    public void clearSelection() {
        // playWhenReady stays false after stop(), so a later prepare does not start sound on its
        // own.
        player.setPlayWhenReady(false);
        player.stop();

        // Every item's flagged and reviewed marks are reset; with an empty list the loop does
        // nothing, but the adapter is still refreshed.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setFlagged(false);
            items.get(i).setReviewed(false);
        }
        adapter.notifyDataSetChanged();
    }

}
