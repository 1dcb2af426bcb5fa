/*
 * Shows the ringtones the user has liked, read from LikesStore, in a one- or two-column list whose
 * rows play audio through one shared ExoPlayer. The player and its factories are built in
 * onCreateView before initViews passes them to ContentAdapter, and onDestroyView releases the
 * player. Each time the tab becomes visible with a view, loadFavorites rereads storage. onPause
 * stops playback and clears per-item flags so no row stays marked after leaving the screen.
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
import com.dalnevia.storage.LikesStore;
import com.dalnevia.storage.SessionPrefs;
import com.dalnevia.model.Ringtone;
import com.dalnevia.model.Slide;

import java.util.ArrayList;
import java.util.List;

import setjio.dalnevia.R;

public class FavoriteFragment extends Fragment {

    private View rootView;
    private RelativeLayout relativeLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView emptyImage;
    private RecyclerView recyclerView;
    private RelativeLayout loadMoreLayout;
    private LinearLayout errorLayout;
    private Button tryAgainButton;
    private GridLayoutManager layoutManager;
    private ContentAdapter adapter;
    private Integer pageCount = 0;
    private Boolean hasLoaded = false;
    private boolean canLoadMore = true;
    /**
     * Handed by reference to the adapter in initViews, so it must be changed in place, never
     * reassigned.
     */
    private List<Ringtone> favorites = new ArrayList<>();
    private List<Slide> slides = new ArrayList<>();
    private Integer playingPosition = -1;
    private Integer adCounter = 0;
    private Integer adInterval = 8;
    private Boolean adsEnabled = false;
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

    private void bindListeners() {
        // Pull-to-refresh is the only listener bound here; FavoriteRefreshListener gets this
        // fragment so it can call back into it.
        swipeRefreshLayout.setOnRefreshListener(new FavoriteRefreshListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        renderersFactory = new DefaultRenderersFactory(getActivity());
        bandwidthMeter = new DefaultBandwidthMeter();
        trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        loadControl = new DefaultLoadControl();
        // The player exists before initViews runs, which the adapter constructor needs; it is
        // released in onDestroyView and rebuilt on the next onCreateView.
        player = ExoPlayerFactory.newSimpleInstance(getContext(), renderersFactory, trackSelector, loadControl);
        dataSourceFactory = new DefaultDataSourceFactory(getActivity(), "ExoplayerDemo");
        extractorsFactory = new DefaultExtractorsFactory();
        handler = new Handler();

        rootView = inflater.inflate(R.layout.fragment_favorite, container, false);

        initViews();
        bindListeners();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stopping on pause keeps audio from continuing after the fragment leaves the foreground.
        stopPlayback();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // hasLoaded is never set, so every time the tab becomes visible it reloads from storage;
        // without a view nothing is loaded.
        if (isVisibleToUser && !hasLoaded && getView() != null) {
            loadFavorites();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        player.release();
    }

    public void stopPlayback() {
        // setPlayWhenReady(false) halts output, then stop drops the loaded media.
        player.setPlayWhenReady(false);
        player.stop();

        // Each liked item gets flagged and reviewed set to false so the adapter redraws every row
        // in that state.
        for (int i = 0; i < favorites.size(); i++) {
            favorites.get(i).setFlagged(false);
            favorites.get(i).setReviewed(false);
        }
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        // Ads turn on only for the exact string "true"; the interval resource must then be an
        // integer, or parseInt throws NumberFormatException.
        if (this.getResources().getString(R.string.FACEBOOK_ADS_ENABLED_NATIVE).equals("true")) {
            this.adsEnabled = true;
            this.adInterval = Integer.parseInt(getResources().getString(R.string.FACEBOOK_ADS_ITEM_BETWWEN_ADS));
        }

        SessionPrefs sessionPrefs = new SessionPrefs(getActivity().getApplicationContext());
        String isSubscribed = sessionPrefs.getString("SUBSCRIBED");
        // A "TRUE" subscription value disables ads whatever the resources say; getString must
        // return non-null here because equals is called on its result.
        if (isSubscribed.equals("TRUE")) {
            this.adsEnabled = false;
        }

        relativeLayout = (RelativeLayout) rootView.findViewById(R.id.relative_layout_favorites_fragment);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refreshl_favorites_fragment);
        emptyImage = (ImageView) rootView.findViewById(R.id.image_view_empty);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view_favorites_fragment);
        loadMoreLayout = (RelativeLayout)rootView.findViewById(R.id.relative_layout_load_more);
        errorLayout = (LinearLayout)rootView.findViewById(R.id.linear_layout_page_error);
        tryAgainButton = (Button)rootView.findViewById(R.id.button_try_again);

        // The isTablet resource selects two columns; any other device gets one.
        if (getResources().getBoolean(R.bool.isTablet)) {
            layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        } else {
            layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);
        }

        // This call ends with a single boolean true, whereas DownloadFragment passes false and
        // true; what these flags select is decided inside ContentAdapter.
        adapter = new ContentAdapter(favorites, slides, getActivity(), player, mediaSource, trackSelectionFactory, dataSourceFactory, extractorsFactory, handler, renderersFactory, bandwidthMeter, loadControl, trackSelector, playingPosition, true);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    final void loadFavorites() {
        // Reading LikesStore is synchronous, so the spinner is shown and hidden within this one
        // call.
        swipeRefreshLayout.setRefreshing(true);
        LikesStore likesStore = new LikesStore(getActivity().getApplicationContext());
        List<Ringtone> likes = likesStore.getAll();

        // A null result from the store counts as no likes and goes to the empty branch.
        if (likes == null) {
            likes = new ArrayList<>();
        }

        // With likes present, favorites is replaced in order, e.g. 3 stored likes give 3 rows.
        // With none, favorites is left as it was and only hidden behind the empty image.
        if (likes.size() != 0) {
            favorites.clear();
            for (int i = 0; i < likes.size(); i++) {
                favorites.add(likes.get(i));
            }

            adapter.notifyDataSetChanged();
            emptyImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyImage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        swipeRefreshLayout.setRefreshing(false);
    }

}
