/*
 * Lists the ringtones the user has downloaded, read from DownloadsStore on the device, and plays
 * them through one ExoPlayer instance shared with the adapter. onCreateView builds the player and
 * its factories before inflating, because initViews passes them all to ContentAdapter. Each time
 * the tab becomes visible with a view, counters and lists are reset and loadDownloads rebuilds the
 * list, dropping entries whose file no longer exists and writing the pruned list back to storage.
 * onPause stops playback and clears per-item flags; onDestroyView releases the player.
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
import com.dalnevia.storage.DownloadsStore;
import com.dalnevia.storage.SessionPrefs;
import com.dalnevia.model.Ringtone;
import com.dalnevia.model.Slide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import setjio.dalnevia.R;

public class DownloadFragment extends Fragment {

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
    /**
     * pageCount, adCounter and canLoadMore are package-private so the listeners can reset them;
     * loadDownloads reads every stored entry at once and does not consult any of them.
     */
    Integer pageCount = 0;
    private Boolean hasLoaded = false;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place.
     */
    List<Ringtone> downloads = new ArrayList<>();
    List<Slide> slides = new ArrayList<>();
    private Integer playingPosition = -1;
    Integer adCounter = 0;
    /**
     * Default of 8 holds unless the native-ads resource reads "true", in which case the interval
     * resource replaces it.
     */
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
    boolean canLoadMore = true;

    private void bindListeners() {
        swipeRefreshLayout.setOnRefreshListener(new DownloadRefreshListener(this));
        tryAgainButton.setOnClickListener(new DownloadClickListener(this));
    }

    final void loadDownloads() {
        // The store read and the file checks below run synchronously, so the spinner is shown and
        // hidden within this one call.
        swipeRefreshLayout.setRefreshing(true);
        DownloadsStore downloadsStore = new DownloadsStore(getActivity().getApplicationContext());
        List<Ringtone> storedDownloads = downloadsStore.getAll();

        // A null result from the store is treated as an empty list, so both loops run zero times
        // and the empty image is shown.
        if (storedDownloads == null) {
            storedDownloads = new ArrayList<>();
        }

        // Keep only entries whose file still exists, then store the pruned list
        downloads.clear();
        for (int i = 0; i < storedDownloads.size(); i++) {
            // getExtraInfo is used as a file path; an entry survives only when a file exists
            // there. For example, 5 stored entries with 2 files deleted leave 3.
            if (new File(storedDownloads.get(i).getExtraInfo()).exists()) {
                downloads.add(storedDownloads.get(i));
            }
        }

        // saveAll receives a new ArrayList holding the kept entries, not the downloads field the
        // adapter holds; with the example above, 3 entries are written back.
        ArrayList<Ringtone> tempItems = new ArrayList<>();
        for (int j = 0; j < downloads.size(); j++) {
            tempItems.add(downloads.get(j));
        }
        downloadsStore.saveAll(tempItems);

        // In the empty branch the adapter is not notified; the list is simply hidden behind the
        // empty image.
        if (downloads.size() != 0) {
            adapter.notifyDataSetChanged();
            emptyImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyImage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        renderersFactory = new DefaultRenderersFactory(getActivity());
        bandwidthMeter = new DefaultBandwidthMeter();
        trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        loadControl = new DefaultLoadControl();
        // One player per view: onDestroyView releases it, and the next onCreateView builds a fresh
        // one along with a new adapter.
        player = ExoPlayerFactory.newSimpleInstance(getContext(), renderersFactory, trackSelector, loadControl);
        dataSourceFactory = new DefaultDataSourceFactory(getActivity(), "ExoplayerDemo");
        extractorsFactory = new DefaultExtractorsFactory();
        handler = new Handler();

        rootView = inflater.inflate(R.layout.fragment_download, container, false);

        initViews();
        bindListeners();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stopping here keeps a ringtone from playing on after the fragment leaves the foreground.
        stopPlayback();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // hasLoaded is never set here, so each time the tab becomes visible the list is rebuilt
        // from storage; without a view (before onCreateView or after it is destroyed) nothing is
        // loaded.
        if (isVisibleToUser && !hasLoaded && getView() != null) {
            // Counters go back to zero so paging and ad spacing start afresh for the rebuilt list.
            adCounter = 0;
            pageCount = 0;
            canLoadMore = true;
            slides.clear();
            downloads.clear();
            loadDownloads();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After release this player must not be used again; views built later get a new player
        // from onCreateView.
        player.release();
    }

    public void stopPlayback() {
        // setPlayWhenReady(false) halts output, and stop then drops the loaded media.
        player.setPlayWhenReady(false);
        player.stop();

        // Each item has flagged and reviewed set to false, so the following notifyDataSetChanged
        // redraws every row in that state.
        for (int i = 0; i < downloads.size(); i++) {
            downloads.get(i).setFlagged(false);
            downloads.get(i).setReviewed(false);
        }
        adapter.notifyDataSetChanged();
    }

    public void initViews() {
        // Ads are turned on only when the resource string is exactly "true"; the interval resource
        // must then parse as an integer, or parseInt throws NumberFormatException.
        if (this.getResources().getString(R.string.FACEBOOK_ADS_ENABLED_NATIVE).equals("true")) {
            this.adsEnabled = true;
            this.adInterval = Integer.parseInt(getResources().getString(R.string.FACEBOOK_ADS_ITEM_BETWWEN_ADS));
        }

        SessionPrefs sessionPrefs = new SessionPrefs(getActivity().getApplicationContext());
        String isSubscribed = sessionPrefs.getString("SUBSCRIBED");
        // A "TRUE" subscription value turns ads off whatever the resources say; equals is called
        // on the returned value, so getString must not return null here.
        if (isSubscribed.equals("TRUE")) {
            this.adsEnabled = false;
        }

        relativeLayout = (RelativeLayout) rootView.findViewById(R.id.relative_layout_download_fragment);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refreshl_download_fragment);
        emptyImage = (ImageView) rootView.findViewById(R.id.image_view_empty);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view_download_fragment);
        loadMoreLayout = (RelativeLayout)rootView.findViewById(R.id.relative_layout_load_more);
        errorLayout = (LinearLayout)rootView.findViewById(R.id.linear_layout_page_error);
        tryAgainButton = (Button)rootView.findViewById(R.id.button_try_again);

        // The isTablet resource picks two columns; any other device gets one.
        if (getResources().getBoolean(R.bool.isTablet)) {
            layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        } else {
            layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);
        }

        // mediaSource is still null when passed; playingPosition is passed by value at -1.
        adapter = new ContentAdapter(downloads, slides, getActivity(), player, mediaSource, trackSelectionFactory, dataSourceFactory, extractorsFactory, handler, renderersFactory, bandwidthMeter, loadControl, trackSelector, playingPosition, false, true);

        // setHasFixedSize tells the RecyclerView that changes to its items do not change its own
        // size, so it can skip re-measuring itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

}
