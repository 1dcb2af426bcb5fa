/*
 * Shows ringtones from the users the signed-in user follows, alongside a list of followed users.
 * onCreateView builds one ExoPlayer and its factories. initViews then picks the ad setting, the
 * column count and the login or content panel, and hands the player and the items, slides and
 * followings lists to one ContentAdapter. initListeners wires the scroll, pull, retry and login
 * listeners. reload asks for the top followings, while refresh and loadMore ask for a page of
 * ringtones for userId; separate callback classes handle each response. Package-private fields
 * such as page, loaded, canLoadMore, adCounter and the lists are shared with those listener and
 * callback classes.
 */
package com.dalnevia.ui.fragment;

import android.content.Intent;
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
import com.dalnevia.model.FollowUser;
import com.dalnevia.model.Ringtone;
import com.dalnevia.model.Slide;
import com.dalnevia.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

import setjio.dalnevia.R;

public class FollowFragment extends Fragment 
{

    private View rootView;

    private RelativeLayout contentLayout;

    SwipeRefreshLayout swipeRefresh;
    ImageView emptyImage;
    RecyclerView recyclerView;
    RelativeLayout loadMoreLayout;
    LinearLayout errorLayout;
    private Button tryAgainButton;
    private Button loginButton;

    private LinearLayout loginLayout;
    GridLayoutManager layoutManager;

    int firstVisibleItem;
    int visibleItemCount;
    int totalItemCount;

    ContentAdapter adapter;

    /**
     * Page index sent with every getFollowingRingtones call. It starts at 0 and is set back to 0
     * before each fresh load.
     */
    Integer page = 0;
    /**
     * This class only reads the flag, never sets it. While it is false, each time the tab becomes
     * visible the lists are reset and reloaded.
     */
    Boolean loaded = false;

    List<Ringtone> items = new ArrayList<>();
    private List<Slide> slides = new ArrayList<>();
    List<FollowUser> followings = new ArrayList<>();

    /* Player */
    private SimpleExoPlayer player;
    private MediaSource mediaSource;
    /**
     * Starts at -1 and is handed to ContentAdapter at construction; nothing in this class changes
     * it.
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
     * Zeroed with page and the lists before each fresh load.
     */
    Integer adCounter = 0;
    /**
     * Defaults to 8 and is replaced by the FACEBOOK_ADS_ITEM_BETWWEN_ADS resource only when native
     * ads are switched on.
     */
    Integer adInterval = 8;

    /**
     * Stays null until a session with LOGGED set to TRUE is read; it is then parsed from ID_USER
     * and sent with every request.
     */
    private Integer userId;

    /**
     * Set back to true on each fresh load; this class never reads it.
     */
    boolean canLoadMore = true;

    public FollowFragment() {

    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The player and every factory must exist before initViews runs, because initViews passes
        // all of them to ContentAdapter.
        renderersFactory = new DefaultRenderersFactory(getActivity());

        bandwidthMeter = new DefaultBandwidthMeter();
        trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        loadControl = new DefaultLoadControl();

        // One player per created view. It is stopped in onPause and released in onDestroyView, so
        // a view created again gets a new one.
        player = ExoPlayerFactory.newSimpleInstance(getContext(), renderersFactory, trackSelector, loadControl);

        // The second argument is the user-agent string that DefaultDataSourceFactory sends on HTTP
        // requests.
        dataSourceFactory = new DefaultDataSourceFactory(getActivity(), "ExoplayerDemo");
        extractorsFactory = new DefaultExtractorsFactory();
        // A no-argument Handler binds to the Looper of the thread running onCreateView, which is
        // the main thread.
        handler = new Handler();

        rootView = inflater.inflate(R.layout.fragment_follow, container, false);

        // initViews must run before initListeners, which attaches to the views that initViews
        // looks up.
        initViews();
        initListeners();
        return rootView;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Stopping here means audio never keeps playing once the fragment leaves the foreground.
        this.stopPlayback();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        // Every time the tab becomes visible before a first page has loaded, paging, ad counters
        // and both lists restart from zero before reloading. Without a view nothing is loaded.
        if (isVisibleToUser && getView() != null) {
            if (!loaded) {
                this.page = 0;
                this.adCounter = 0;
                this.canLoadMore = true;
                this.items.clear();
                this.followings.clear();
                this.reload();
            }
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // super runs first; after release the player cannot be used again until onCreateView
        // builds another.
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
        // The subscription check runs second, so a SUBSCRIBED value of TRUE turns ads off even
        // when the resource turns them on.
        if(new SessionPrefs(getActivity().getApplicationContext()).getString("SUBSCRIBED").equals("TRUE"))
        {
            this.adsEnabled = false;
        }

        loginLayout = (LinearLayout) rootView.findViewById(R.id.linear_layout_follow_fragment_me);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.relative_layout_follow_fragment);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refreshl_follow_fragment);
        emptyImage = (ImageView) rootView.findViewById(R.id.image_view_empty);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view_follow_fragment);
        loadMoreLayout = (RelativeLayout) rootView.findViewById(R.id.relative_layout_load_more);
        errorLayout = (LinearLayout) rootView.findViewById(R.id.linear_layout_page_error);
        tryAgainButton = (Button) rootView.findViewById(R.id.button_try_again);
        loginButton = (Button) rootView.findViewById(R.id.button_login_nav_follow_fragment);

        // Tablets get a two-column grid; other devices get a single column.
        if (getResources().getBoolean(R.bool.isTablet)) {
            layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2, LinearLayoutManager.VERTICAL, false);
        } else {
            layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 1, LinearLayoutManager.VERTICAL, false);
        }

        // The adapter holds these same list objects, so callers must mutate items and followings in
        // place and then notify, never reassign them.
        adapter = new ContentAdapter(this.items,
            this.slides,
            this.getActivity(),
            this.player,
            this.mediaSource,
            this.trackSelectionFactory,
            this.dataSourceFactory,
            this.extractorsFactory,
            this.handler,
            this.renderersFactory,
            this.bandwidthMeter,
            this.loadControl,
            this.trackSelector,
            this.playingPosition,
            false,
            this.followings
        );

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // Only a LOGGED value of exactly TRUE shows the content panel and sets userId. Any other
        // value shows the login panel and leaves userId unset.
        SessionPrefs session = new SessionPrefs(getActivity().getApplicationContext());
        if (session.getString("LOGGED").equals("TRUE")) {
            userId = Integer.parseInt(session.getString("ID_USER"));
            loginLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    private void initListeners()
    {
        // Each listener gets the fragment itself, so it can call loadMore, refresh or
        // refreshLoginState and reach the shared fields.
        recyclerView.addOnScrollListener(new FollowScrollListener(this));
        swipeRefresh.setOnRefreshListener(new FollowRefreshListener(this));
        tryAgainButton.setOnClickListener(new FollowClickListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
    }

    /**
     * Shows the footer spinner, then asks for the current page for userId. FollowPageCallback
     * handles the response.
     */
    final void loadMore()
    {
        this.loadMoreLayout.setVisibility(View.VISIBLE);
        ApiClient.getClient().create(RingtuneApi.class).getFollowingRingtones(
            page,
            this.userId
        ).enqueue(new FollowPageCallback(this));
    }

    /**
     * Hides the list, empty image and error view and shows the pull spinner before the request, so
     * only the spinner shows while waiting. FollowRefreshCallback then chooses which view to show.
     */
    final void refresh()
    {
        this.recyclerView.setVisibility(View.GONE);
        this.emptyImage.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.GONE);

        swipeRefresh.setRefreshing(true);

        ApiClient.getClient().create(RingtuneApi.class).getFollowingRingtones(
            page,
            this.userId
        ).enqueue(new FollowRefreshCallback(this));
    }

    /**
     * Pauses and stops the player, then clears the flagged and reviewed marks on every item and
     * redraws every row.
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

    public void reload()
    {
        // The response is handled by FollowSectionCallback, not by the refresh or load-more
        // callbacks. The callers have just emptied both lists, and the list stays shown until then.
        this.adapter.notifyDataSetChanged();
        ApiClient.getClient().create(RingtuneApi.class).getTopFollowings(this.userId).enqueue(new FollowSectionCallback(this));
    }

    /**
     * Re-reads the session after a login change. When logged in, it resets the same state as
     * setUserVisibleHint, with the new userId, and reloads. Otherwise it only swaps the panels and
     * leaves the lists as they are.
     */
    public void refreshLoginState() {
        try {
            SessionPrefs session = new SessionPrefs(getActivity().getApplicationContext());
            if (session.getString("LOGGED").equals("TRUE"))
            {
                this.contentLayout.setVisibility(View.VISIBLE);
                this.loginLayout.setVisibility(View.GONE);
                this.userId = Integer.parseInt(session.getString("ID_USER"));
                this.page = 0;
                this.adCounter = 0;
                this.canLoadMore = true;
                // Both lists are cleared, as in setUserVisibleHint, since reload refills the strip.
                this.items.clear();
                this.followings.clear();
                this.reload();

            }
            else
            {
                this.contentLayout.setVisibility(View.GONE);
                this.loginLayout.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
            // Any NullPointerException in the block above restarts MainActivity and finishes the
            // current activity.
            final Intent intent = new Intent(getContext(), MainActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    }
}
