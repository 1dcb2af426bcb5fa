/*
 * The main feed, sorted by "created", built the same way as the other feeds: one ExoPlayer and its
 * factories, then the views, the adapter and the listeners. Unlike the other feeds, the first load
 * starts as soon as the view is created, through the same listener as a pull to refresh. refresh
 * begins by asking for slides. loadFirstPage and loadNextPage ask for a page of ringtones, and
 * loadPopularCategories asks for categories. Each request has its own callback class, and what
 * happens next is left to those classes. The items, slides and categories lists are all handed to
 * one ContentAdapter, so they must be changed in place.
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
import com.dalnevia.model.Category;
import com.dalnevia.model.Ringtone;
import com.dalnevia.model.Slide;

import java.util.ArrayList;
import java.util.List;

import setjio.dalnevia.R;

public class HomeFragment extends Fragment
{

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
     * Page index sent with every getAllRingtones request; it starts at 0.
     */
    Integer page = 0;
    /**
     * This class only reads it, in onCreateView, to decide whether to start the first load.
     */
    Boolean loaded = false;

    /**
     * Never read or written in this class.
     */
    boolean canLoadMore = true;

    List<Ringtone> items = new ArrayList<>();
    List<Slide> slides = new ArrayList<>();
    /**
     * Handed to ContentAdapter as its last argument, so it must be filled in place.
     */
    List<Category> categories = new ArrayList<>();

    /* Player */
    private SimpleExoPlayer player;
    private MediaSource mediaSource;
    private Integer playingPosition = -1;

    private TrackSelection.Factory trackSelectionFactory;
    private TrackSelector trackSelector;
    private BandwidthMeter bandwidthMeter;
    private RenderersFactory renderersFactory;
    private LoadControl loadControl;
    private DataSource.Factory dataSourceFactory;
    private ExtractorsFactory extractorsFactory;

    private Handler handler;

    /**
     * Starts at 0 and is never changed in this class.
     */
    Integer adCounter = 0;
    Integer adInterval = 8;
    /**
     * Switched on only when the native-ads resource is "true" and the session is not subscribed.
     */
    Boolean adsEnabled = false;

    public HomeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Every factory and the player must exist before initViews, which passes them to
        // ContentAdapter.
        renderersFactory = new DefaultRenderersFactory(getActivity());

        bandwidthMeter = new DefaultBandwidthMeter();
        trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        loadControl = new DefaultLoadControl();

        // One player per created view. It is stopped on every pause and released in onDestroyView.
        player = ExoPlayerFactory.newSimpleInstance(getContext(), renderersFactory, trackSelector, loadControl);

        // The second argument is the user-agent string used for HTTP requests.
        dataSourceFactory = new DefaultDataSourceFactory(getActivity(), "ExoplayerDemo");
        extractorsFactory = new DefaultExtractorsFactory();
        // Created on the main thread, so it posts work to the main Looper.
        handler = new Handler();

        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        // Both steps must come before the onRefresh call below, which uses swipeRefresh and
        // recyclerView.
        initViews();
        initListeners();

        // The first load starts here, once the views exist, rather than when the tab becomes
        // visible; a view made again starts over from the first page, as a pull to refresh does.
        if (!loaded) {
            new HomeRefreshListener(this).onRefresh();
        }

        return rootView;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Stopping on pause means audio never keeps playing once the fragment is in the
        // background.
        this.stopPlayback();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // After release the player cannot be used again; a view created again builds its own.
        this.player.release();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (!loaded) {
            }
        }
    }

    private void initViews()
    {
        // Check if ads enabled
        if(getResources().getString(R.string.FACEBOOK_ADS_ENABLED_NATIVE).equals("true"))
        {
            this.adsEnabled = true;
            // Integer.parseInt throws NumberFormatException if the resource is not a whole number.
            this.adInterval = Integer.parseInt(getResources().getString(R.string.FACEBOOK_ADS_ITEM_BETWWEN_ADS));
        }
        // Checked after the resource, so a SUBSCRIBED value of TRUE turns ads off in every case.
        if(new SessionPrefs(getActivity().getApplicationContext()).getString("SUBSCRIBED").equals("TRUE"))
        {
            this.adsEnabled = false;
        }
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.relative_layout_home_fragment);

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refreshl_home_fragment);
        emptyImage = (ImageView) rootView.findViewById(R.id.image_view_empty);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view_home_fragment);
        loadMoreLayout = (RelativeLayout) rootView.findViewById(R.id.relative_layout_load_more);
        errorLayout = (LinearLayout) rootView.findViewById(R.id.linear_layout_page_error);
        tryAgainButton = (Button) rootView.findViewById(R.id.button_try_again);

        // Tablets use two columns, and HomeSpanSizeLookup sets how many spans each row takes.
        // Other devices use one column with HomeSingleSpanLookup.
        if (getResources().getBoolean(R.bool.isTablet)) {
            layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2, LinearLayoutManager.VERTICAL, false);
            layoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(this));
        } else {
            layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 1, LinearLayoutManager.VERTICAL, false);
            layoutManager.setSpanSizeLookup(new HomeSingleSpanLookup(this));
        }

        // The lists are passed by reference and must be mutated in place; the null and the
        // categories fill parameters the other fragments leave out.
        adapter = new ContentAdapter(items, slides, this.getActivity(), player, mediaSource, trackSelectionFactory, dataSourceFactory, extractorsFactory, handler, renderersFactory, bandwidthMeter, loadControl, trackSelector, playingPosition, false, null, this.categories);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initListeners()
    {
        // Each listener gets the fragment, so it can call its loading methods and reach the
        // package fields.
        recyclerView.addOnScrollListener(new HomeScrollListener(this));
        swipeRefresh.setOnRefreshListener(new HomeRefreshListener(this));
        tryAgainButton.setOnClickListener(new HomeClickListener(this));
    }

    /**
     * Shows the footer spinner before asking for the current page sorted by "created".
     * HomeFeedCallback handles the response.
     */
    final void loadNextPage()
    {
        this.loadMoreLayout.setVisibility(View.VISIBLE);

        ApiClient.getClient().create(RingtuneApi.class).getAllRingtones(
            "created",
            page
        ).enqueue(new HomeFeedCallback(this));
    }

    /**
     * Sends the same request as loadNextPage but changes no spinner or view. HomeFirstPageCallback
     * handles the response, and the current page value is sent as it stands.
     */
    final void loadFirstPage()
    {
        ApiClient.getClient().create(RingtuneApi.class).getAllRingtones(
            "created",
            page
        ).enqueue(new HomeFirstPageCallback(this));
    }

    /**
     * Hides the list, empty image and error view and shows the pull spinner. Only slides are
     * requested here; HomeSlidesCallback handles the response.
     */
    final void refresh()
    {
        this.recyclerView.setVisibility(View.GONE);
        this.emptyImage.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.GONE);

        swipeRefresh.setRefreshing(true);

        ApiClient.getClient().create(RingtuneApi.class).getSlides().enqueue(new HomeSlidesCallback(this));
    }

    /**
     * Requests the popular categories that fill the categories list.
     */
    final void loadPopularCategories()
    {
        ApiClient.getClient().create(RingtuneApi.class).getPopularCategories().enqueue(new HomeTrendingCallback(this));
    }

    /**
     * Pauses and stops the player, clears the flagged and reviewed marks on every item and redraws
     * all rows.
     */
    public void stopPlayback()
    {
        this.player.setPlayWhenReady(false);
        this.player.stop();

        for (int i = 0; i < this.items.size(); i++) {
            this.items.get(i).setFlagged(false);
            this.items.get(i).setReviewed(false);
        }

        this.adapter.notifyDataSetChanged();
    }
}
