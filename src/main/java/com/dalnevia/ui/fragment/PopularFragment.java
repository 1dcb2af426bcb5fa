/*
 * A feed of ringtones sorted by "downloads." onCreateView builds one ExoPlayer with its factories,
 * then initViews sets the ads, the column count and a ContentAdapter over the items and slides
 * lists, and initListeners wires the scroll, pull and retry listeners. refresh and loadNextPage
 * send the same request for the current page. refresh hides the content and shows the pull
 * spinner, loadNextPage shows the footer spinner, and each has its own callback class. The player
 * is stopped on every pause and released with the view.
 */
package com.dalnevia.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dalnevia.storage.SessionPrefs;
import com.dalnevia.model.Ringtone;
import com.dalnevia.model.Slide;

import java.util.ArrayList;
import java.util.List;

import setjio.dalnevia.R;

/**
 * Feed sorted by "downloads" that refreshes each time it becomes visible until a first page has
 * loaded.
 */
public class PopularFragment extends Fragment {

    private View rootView;

    private RelativeLayout contentLayout;

    SwipeRefreshLayout swipeRefresh;
    ImageView emptyImage;
    RecyclerView recyclerView;
    RelativeLayout loadMoreLayout;
    LinearLayout errorLayout;
    private Button tryAgainButton;
    GridLayoutManager layoutManager;

    int firstVisibleItem;
    int visibleItemCount;
    int totalItemCount;

    ContentAdapter adapter;

    /**
     * Page index sent with both requests; it starts at 0.
     */
    Integer page = 0;
    /**
     * This class only reads it, in setUserVisibleHint.
     */
    Boolean loaded = false;

    /**
     * Never read or written in this class.
     */
    boolean canLoadMore = true;

    List<Ringtone> items = new ArrayList<>();
    List<Slide> slides = new ArrayList<>();

    /* Player */
    private SimpleExoPlayer player;
    private MediaSource mediaSource;
    /**
     * Starts at -1 and is passed to ContentAdapter at construction; nothing here changes it.
     */
    private Integer playingPosition = -1;

    private TrackSelection.Factory trackSelectionFactory;
    private TrackSelector trackSelector;
    private BandwidthMeter bandwidthMeter;
    private RenderersFactory renderersFactory;
    private LoadControl loadControl;
    private DataSource.Factory dataSourceFactory;
    private ExtractorsFactory extractorsFactory;

    private Handler handler;

    /* Ads */
    Boolean adsEnabled = false;
    /**
     * Starts at 0 and is never changed in this class.
     */
    Integer adCounter = 0;
    Integer adInterval = 8;

    public PopularFragment() {

    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // All of these must exist before initViews, which passes them to ContentAdapter.
        renderersFactory = new DefaultRenderersFactory(getActivity());

        bandwidthMeter = new DefaultBandwidthMeter();
        trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        loadControl = new DefaultLoadControl();

        // One player per view, shared with the adapter, stopped in onPause and released with it.
        player = ExoPlayerFactory.newSimpleInstance(getContext(), renderersFactory, trackSelector, loadControl);

        // The second argument is the user-agent string used for HTTP requests.
        dataSourceFactory = new DefaultDataSourceFactory(getActivity(), "ExoplayerDemo");
        extractorsFactory = new DefaultExtractorsFactory();
        handler = new Handler();

        rootView = inflater.inflate(R.layout.fragment_popular, container, false);

        // initViews must come first, because initListeners attaches to the views it looks up.
        initViews();
        initListeners();

        return rootView;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        this.stopPlayback();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        // Without a view nothing is loaded.
        if (isVisibleToUser && getView() != null) {
            if (!loaded) {
                // The current page value is sent as it stands; nothing here resets page or items
                // first.
                refresh();
            }
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Runs after super. A view created again makes a new player in onCreateView.
        this.player.release();
    }

    private void initViews()
    {
        if(getResources().getString(R.string.FACEBOOK_ADS_ENABLED_NATIVE).equals("true"))
        {
            this.adsEnabled = true;
            // Integer.parseInt throws NumberFormatException if the resource is not a whole number.
            this.adInterval = Integer.parseInt(getResources().getString(R.string.FACEBOOK_ADS_ITEM_BETWWEN_ADS));
        }
        // Checked after the resource, so a SUBSCRIBED value of TRUE turns ads off even when the
        // resource turns them on.
        if(new SessionPrefs(getActivity().getApplicationContext()).getString("SUBSCRIBED").equals("TRUE"))
        {
            this.adsEnabled = false;
        }
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.relative_layout_popular_fragment);

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refreshl_popular_fragment);
        emptyImage = (ImageView) rootView.findViewById(R.id.image_view_empty);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view_popular_fragment);
        loadMoreLayout = (RelativeLayout) rootView.findViewById(R.id.relative_layout_load_more);
        errorLayout = (LinearLayout) rootView.findViewById(R.id.linear_layout_page_error);
        tryAgainButton = (Button) rootView.findViewById(R.id.button_try_again);

        // Two columns on tablets, one elsewhere.
        if (getResources().getBoolean(R.bool.isTablet)) {
            layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2, LinearLayoutManager.VERTICAL, false);
        } else {
            layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 1, LinearLayoutManager.VERTICAL, false);
        }

        // This is the shorter ContentAdapter constructor, with no followings or categories list.
        // items and slides must be changed in place.
        adapter = new ContentAdapter(this.items, this.slides, this.getActivity(), player, mediaSource, trackSelectionFactory, dataSourceFactory, extractorsFactory, handler, renderersFactory, bandwidthMeter, loadControl, trackSelector, playingPosition, false);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Shows the footer spinner, then asks for the current page. PopularFragmentLoadCallback
     * handles the response.
     */
    final void loadNextPage()
    {
        this.loadMoreLayout.setVisibility(View.VISIBLE);

        ApiClient.getClient().create(RingtuneApi.class).getAllRingtones(
            "downloads",
            page
        ).enqueue(new PopularFragmentLoadCallback(this));
    }

    /**
     * Hides the list, empty image and error view so only the pull spinner shows.
     * PopularFragmentRefreshCallback decides what reappears.
     */
    final void refresh()
    {
        this.recyclerView.setVisibility(View.GONE);
        this.emptyImage.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.GONE);

        swipeRefresh.setRefreshing(true);

        ApiClient.getClient().create(RingtuneApi.class).getAllRingtones(
            "downloads",
            page
        ).enqueue(new PopularFragmentRefreshCallback(this));
    }

    private void initListeners()
    {
        // Each listener gets the fragment, so it can call refresh or loadNextPage and reach the
        // package fields.
        recyclerView.addOnScrollListener(new PopularScrollListener(this));
        swipeRefresh.setOnRefreshListener(new PopularRefreshListener(this));
        tryAgainButton.setOnClickListener(new PopularClickListener(this));
    }

    public void stopPlayback()
    {
        // Pauses and stops the player, then clears the flagged and reviewed marks on every item so
        // every row is redrawn without them.
        this.player.setPlayWhenReady(false);
        this.player.stop();

        for (int i = 0; i < this.items.size(); i++) {
            this.items.get(i).setFlagged(false);
            this.items.get(i).setReviewed(false);
        }

        this.adapter.notifyDataSetChanged();
    }

}
