/*
 * Shows search results for the "query" extra, fetching pages from RingtuneApi.searchRingtones with
 * the current page number. loadFirstPage hands its response to SearchLoadCallback and loadNextPage
 * hands its response to SearchPageCallback; both callbacks are given this activity. One ExoPlayer
 * instance and its factories are built in onCreate and passed to ContentAdapter along with the
 * items and adItems lists. Scroll, pull-to-refresh and retry listeners also receive the activity
 * and can reach its package-visible fields. Pausing stops the player and clears each item's
 * flagged and reviewed marks.
 */
package com.dalnevia.ui.activities;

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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dalnevia.adapter.ContentAdapter;
import com.dalnevia.api.ApiClient;
import com.dalnevia.api.RingtuneApi;
import com.dalnevia.local_ad.AdConfig;
import com.dalnevia.local_ad.AdConstants;
import com.dalnevia.model.Ringtone;
import com.dalnevia.model.Slide;
import com.dalnevia.storage.SessionPrefs;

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

import java.util.ArrayList;
import java.util.List;

import setjio.dalnevia.R;

public class SearchActivity extends AppCompatActivity {
    private BandwidthMeter bandwidthMeter;
    private LoadControl loadControl;
    private TrackSelector trackSelector;
    private RelativeLayout searchLayout;
    SwipeRefreshLayout refreshLayout;
    ImageView emptyImage;
    RecyclerView resultsList;
    RelativeLayout loadMoreLayout;
    LinearLayout errorLayout;
    private Button retryButton;
    GridLayoutManager layoutManager;
    int firstVisibleItem;
    int visibleItemCount;
    int totalItemCount;
    ContentAdapter resultsAdapter;
    private String searchQuery;
    private SimpleExoPlayer player;
    private MediaSource mediaSource;
    private TrackSelection.Factory trackSelectionFactory;
    private DataSource.Factory dataSourceFactory;
    private ExtractorsFactory extractorsFactory;
    private Handler handler;
    private RenderersFactory renderersFactory;
    /**
     * Page number sent with each request; it starts at 0 and is not changed within this class.
     */
    Integer page = 0;
    /**
     * Package-visible paging state for the listener and callback classes; this class only sets the
     * initial values.
     */
    Boolean isLoading = Boolean.valueOf(false);
    boolean hasMorePages = true;

    /**
     * These list objects are passed to ContentAdapter in initViews.
     */
    List<Ringtone> items = new ArrayList();
    List<Slide> adItems = new ArrayList();

    /**
     * -1 is the selection handed to the adapter at construction.
     */
    private Integer selectedPosition = Integer.valueOf(-1);
    Integer adCounter = Integer.valueOf(0);
    /**
     * Spacing kept unless native ads are enabled in resources, in which case initViews replaces
     * it.
     */
    Integer adInterval = Integer.valueOf(8);
    Boolean adsEnabled = Boolean.valueOf(false);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The player parts must exist before initViews, which passes them into ContentAdapter.
        this.renderersFactory = new DefaultRenderersFactory(this);
        this.bandwidthMeter = new DefaultBandwidthMeter();
        this.trackSelectionFactory = new AdaptiveTrackSelection.Factory(this.bandwidthMeter);
        this.trackSelector = new DefaultTrackSelector(this.trackSelectionFactory);
        this.loadControl = new DefaultLoadControl();
        this.player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), this.renderersFactory, this.trackSelector, this.loadControl);
        this.dataSourceFactory = new DefaultDataSourceFactory(this, "ExoplayerDemo");
        this.extractorsFactory = new DefaultExtractorsFactory();
        this.handler = new Handler();
        setContentView(R.layout.activity_search);
        // Requires extras holding a "query" string, which becomes both the toolbar title and the
        // search term.
        this.searchQuery = getIntent().getExtras().getString("query");
        // A banner is added only when both AdConstants.showBanner and AdConfig.adsEnabled are
        // true.
        if (AdConstants.showBanner) {
            addAdView();
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(this.searchQuery);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Views and adapter must exist before the listeners attach to them, and both before the
        // first request.
        initViews();
        setListeners();
        loadFirstPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // Calls the superclass directly, so the slide transition below runs once rather than again
        // through this class's onBackPressed.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayback();
    }

    private void setListeners() {
        this.resultsList.addOnScrollListener(new SearchScrollListener(this));
        this.refreshLayout.setOnRefreshListener(new SearchRefreshListener(this));
        this.retryButton.setOnClickListener(new SearchRetryClickListener(this));
    }

    private void initViews() {
        // The resource flag must be exactly "true"; the spacing then comes from another string
        // resource, and a non-numeric value there makes Integer.valueOf throw
        // NumberFormatException.
        if (getResources().getString(R.string.FACEBOOK_ADS_ENABLED_NATIVE).equals("true")) {
            this.adsEnabled = Boolean.valueOf(true);
            this.adInterval = Integer.valueOf(getResources().getString(R.string.FACEBOOK_ADS_ITEM_BETWWEN_ADS));
        }
        // Runs after the flag check, so a subscription wins: with the flag "true", a spacing of
        // "5" and SUBSCRIBED "TRUE", adsEnabled ends false while adInterval stays 5.
        if (new SessionPrefs(getApplicationContext()).getString("SUBSCRIBED").equals("TRUE")) {
            this.adsEnabled = Boolean.valueOf(false);
        }
        this.searchLayout = (RelativeLayout) findViewById(R.id.relative_layout_search_activity);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refreshl_search_activity);
        this.emptyImage = (ImageView) findViewById(R.id.image_view_empty);
        this.resultsList = (RecyclerView) findViewById(R.id.recycle_view_search_activity);
        this.loadMoreLayout = (RelativeLayout) findViewById(R.id.relative_layout_load_more);
        this.errorLayout = (LinearLayout) findViewById(R.id.linear_layout_page_error);
        this.retryButton = (Button) findViewById(R.id.button_try_again);
        // Two columns on tablets, one otherwise.
        if (getResources().getBoolean(R.bool.isTablet)) {
            this.layoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        } else {
            this.layoutManager = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);
        }
        // mediaSource is never assigned in this class, so the adapter receives null for it; the
        // final argument is false.
        this.resultsAdapter = new ContentAdapter(this.items, this.adItems, this, this.player, this.mediaSource, this.trackSelectionFactory, this.dataSourceFactory, this.extractorsFactory, this.handler, this.renderersFactory, this.bandwidthMeter, this.loadControl, this.trackSelector, this.selectedPosition, Boolean.valueOf(false));
        this.resultsList.setHasFixedSize(true);
        this.resultsList.setAdapter(this.resultsAdapter);
        this.resultsList.setLayoutManager(this.layoutManager);
    }

    final void loadNextPage() {
        this.loadMoreLayout.setVisibility(View.VISIBLE);
        // Shows the footer spinner, then requests the same page field as the first load; the
        // callback decides what to do with the response.
        ApiClient.getClient().create(RingtuneApi.class).searchRingtones(this.page, this.searchQuery).enqueue(new SearchPageCallback(this));
    }

    final void loadFirstPage() {
        // Hides the list, empty image and error panel, and shows the refresh spinner until
        // SearchLoadCallback runs.
        this.resultsList.setVisibility(View.GONE);
        this.emptyImage.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.GONE);
        this.refreshLayout.setRefreshing(true);
        ApiClient.getClient().create(RingtuneApi.class).searchRingtones(this.page, this.searchQuery).enqueue(new SearchLoadCallback(this));
    }

    public void addAdView() {
        // Any exception while building or attaching the banner is caught and ignored, so onCreate
        // continues without it.
        try {
            if (AdConfig.adsEnabled) {
                AdView mAdView = new AdView(getApplicationContext());
                mAdView.setAdUnitId(AdConstants.bannerAdUnitId);
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.loadAd(new AdRequest.Builder().build());
                ((LinearLayout) findViewById(R.id.l_adview)).addView(mAdView);
            }
        } catch (Exception e) {
        }
    }

    public void pausePlayback() {
        this.player.setPlayWhenReady(false);
        this.player.stop();
        // Every item's flagged and reviewed marks are reset to false, then the adapter redraws all
        // rows.
        for (int i = 0; i < this.items.size(); i++) {
            this.items.get(i).setFlagged(Boolean.valueOf(false));
            this.items.get(i).setReviewed(Boolean.valueOf(false));
        }
        this.resultsAdapter.notifyDataSetChanged();
    }
}
