/*
 * Shows one user's ringtones in a paged grid and owns a single ExoPlayer that it hands to
 * ContentAdapter. onCreateView builds the player, reads the user id and type from the arguments,
 * and compares the id with the logged-in id stored in SessionPrefs. It then binds views and
 * listeners and starts the first load. The id comparison chooses between the own-content and
 * other-user requests, and each reports to its own callback class. The package-private fields are
 * shared with those callbacks and listeners, and stopPlayback resets playback state whenever the
 * fragment pauses.
 */
package com.dalnevia.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.dalnevia.model.Ringtone;
import com.dalnevia.model.Slide;
import com.dalnevia.storage.SessionPrefs;

import java.util.ArrayList;
import java.util.List;

import setjio.dalnevia.R;

public class UserFragment extends Fragment {

    SwipeRefreshLayout refreshLayout;
    ImageView emptyImage;
    LinearLayout errorLayout;
    private Button tryAgainButton;

    RecyclerView recyclerView;
    GridLayoutManager layoutManager;
    ContentAdapter adapter;

    /**
     * feedItems and slides are the same list objects given to ContentAdapter, so code adds to them
     * and then notifies the adapter rather than replacing the lists.
     */
    List<Ringtone> feedItems = new ArrayList<>();
    List<Slide> slides = new ArrayList<>();

    Boolean loaded = false;
    RelativeLayout loadMoreLayout;
    /**
     * pageIndex is sent with every request. It starts at 0, and no method in this class changes
     * it.
     */
    Integer pageIndex = 0;
    boolean hasMore = true;

    /**
     * Position counts for end-of-list checks. This class only declares them and never reads them.
     */
    int firstVisibleItem;
    int visibleItemCount;
    int totalItemCount;
    private View rootView;
    private String userType;
    /**
     * playingPosition starts at -1 and is passed to the adapter as its initial value.
     */
    private Integer playingPosition = -1;

    private SimpleExoPlayer player;
    private MediaSource mediaSource;
    private TrackSelection.Factory trackSelectionFactory;
    private DataSource.Factory dataSourceFactory;
    private ExtractorsFactory extractorsFactory;
    private Handler handler;
    private RenderersFactory renderersFactory;
    private BandwidthMeter bandwidthMeter;
    private LoadControl loadControl;
    private TrackSelector trackSelector;

    /**
     * userId is filled from the "user" argument. adCounter starts at 0 for ad spacing.
     */
    Integer userId, adCounter = 0;
    /**
     * -1 stands for no logged-in user. It changes only when the session's LOGGED value is TRUE.
     */
    int loggedInUserId = -1;
    /**
     * This class never changes adInterval or adsEnabled, so adsEnabled stays false here.
     */
    Integer adInterval = 8;
    Boolean adsEnabled = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The player and its factories are built before bindViews because the adapter constructor
        // takes all of them.
        renderersFactory = new DefaultRenderersFactory(getActivity());
        bandwidthMeter = new DefaultBandwidthMeter();

        trackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);

        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        loadControl = new DefaultLoadControl();
        player = ExoPlayerFactory.newSimpleInstance(getContext(), renderersFactory, trackSelector, loadControl);

        dataSourceFactory = new DefaultDataSourceFactory(getActivity(), "ExoplayerDemo");
        extractorsFactory = new DefaultExtractorsFactory();
        handler = new Handler();

        // Bundle.getInt returns 0 when the "user" key is absent, so a missing argument loads user
        // 0.
        userId = getArguments().getInt("user");
        userType = getArguments().getString("type");

        SessionPrefs sessionHandler = new SessionPrefs(getActivity().getApplicationContext());
        // Only the exact string TRUE marks a logged-in session. ID_USER must then parse as an int,
        // or parseInt throws NumberFormatException.
        if (sessionHandler.getString("LOGGED").equals("TRUE"))
            loggedInUserId = Integer.parseInt(sessionHandler.getString("ID_USER"));

        rootView = inflater.inflate(R.layout.fragment_user, container, false);

        // bindViews must run before bindListeners and loadUserContent, which use the views and the
        // adapter it creates.
        bindViews(rootView);

        bindListeners();

        loadUserContent();

        return rootView;
    }

    /***
     * Bind listeners for UI controls
     */
    private void bindListeners() {
        refreshLayout.setOnRefreshListener(new UserFragmentRefreshListener(this));

        tryAgainButton.setOnClickListener(new UserFragmentClickListener(this));

        recyclerView.addOnScrollListener(new UserFragmentScrollListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released together with the view, since each onCreateView builds a new one.
        player.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops audio and clears per-item state through stopPlayback.
        stopPlayback();
    }

    public void stopPlayback() {
        player.setPlayWhenReady(false);
        player.stop();

        // Every item's flagged and reviewed values are reset to false, then one notify redraws the
        // whole list.
        for (int i = 0; i < feedItems.size(); i++) {
            feedItems.get(i).setFlagged(false);
            feedItems.get(i).setReviewed(false);
        }

        adapter.notifyDataSetChanged();
    }

    private void bindViews(View view) {
        errorLayout = view.findViewById(R.id.linear_layout_page_error);
        tryAgainButton = view.findViewById(R.id.button_try_again);
        refreshLayout = view.findViewById(R.id.swipe_refreshl_user_fragment);
        emptyImage = view.findViewById(R.id.image_view_empty);

        loadMoreLayout = view.findViewById(R.id.relative_layout_load_more);

        recyclerView = view.findViewById(R.id.recycler_view_user_fragment);
        // Devices where the isTablet resource is true get a two-column grid, and other devices get
        // one column.
        if (getResources().getBoolean(R.bool.isTablet))
            layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        else
            layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);
        // mediaSource is never assigned in this class, so the adapter receives null for it.
        // The adapter is built around the same feedItems and slides lists, so changes to
        // those lists show up after a notify call.
        adapter = new ContentAdapter(feedItems, slides, getActivity(), player, mediaSource, trackSelectionFactory,
                dataSourceFactory, extractorsFactory, handler, renderersFactory, bandwidthMeter, loadControl,
                trackSelector, playingPosition, false);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    final void loadUserContent() {
        // The Integer is unboxed, so ids are compared by value. Example: userId 12 with a session
        // ID_USER of 12 loads own content, while any other id, or a logged-out session at -1,
        // loads the other-user list.
        if (userId == loggedInUserId)
            loadOwnContent();
        else
            loadOtherContent();
    }

    private void loadOwnContent() {
        // The content, empty and error views are hidden and the spinner is turned on while the
        // first page is fetched. The callback then decides which view to show.
        recyclerView.setVisibility(View.GONE);
        emptyImage.setVisibility(View.GONE);

        errorLayout.setVisibility(View.GONE);

        refreshLayout.setRefreshing(true);

        // getMyRingtones takes the page before the user id, and the result goes to
        // UserOwnContentCallback.
        ApiClient.getClient().create(RingtuneApi.class)
                .getMyRingtones(pageIndex, userId).enqueue(new UserOwnContentCallback(this));
    }

    private void loadOtherContent() {
        recyclerView.setVisibility(View.GONE);
        emptyImage.setVisibility(View.GONE);

        errorLayout.setVisibility(View.GONE);

        refreshLayout.setRefreshing(true);

        // Same steps as loadOwnContent, but it calls getUserRingtones and reports to
        // UserOtherContentCallback.
        ApiClient.getClient().create(RingtuneApi.class)
                .getUserRingtones(pageIndex, userId).enqueue(new UserOtherContentCallback(this));
    }

    final void loadMoreOtherContent() {
        // Unlike the first-load methods, load-more leaves the list visible and shows only the
        // footer.
        loadMoreLayout.setVisibility(View.VISIBLE);
        ApiClient.getClient().create(RingtuneApi.class)
                .getUserRingtones(pageIndex, userId).enqueue(new UserOtherMoreCallback(this));
    }

    /**
     * Own-content counterpart of loadMoreOtherContent, which calls getMyRingtones and reports to
     * UserOwnMoreCallback.
     */
    final void loadMoreOwnContent() {
        loadMoreLayout.setVisibility(View.VISIBLE);
        ApiClient.getClient().create(RingtuneApi.class)
                .getMyRingtones(pageIndex, userId).enqueue(new UserOwnMoreCallback(this));
    }
}
