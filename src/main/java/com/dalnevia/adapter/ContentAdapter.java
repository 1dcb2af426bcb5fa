/*
 * Binds one flat list of Ringtone entries in which each entry's sequence value picks its row kind,
 * so slider, user strip, category strip and banner rows sit among the ringtone rows. Nested rows
 * get their own adapter once, when created, over lists the caller keeps; binding only tells those
 * adapters to refresh. Ringtone rows get new click and like listeners at every bind, each carrying
 * this adapter and the row position. An interstitial starts loading as soon as the adapter is
 * built.
 */
package com.dalnevia.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;

import com.dalnevia.local_ad.AdConstants;
import com.dalnevia.model.Category;
import com.dalnevia.model.FollowUser;
import com.dalnevia.model.Ringtone;
import com.dalnevia.model.Slide;
import com.dalnevia.storage.LikesStore;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.like.LikeButton;

import java.util.List;

import setjio.dalnevia.R;

/**
 * Rows of every ringtone list, one row type per Ringtone.sequence: 1 a ringtone (play, stop, open,
 * like, remove in local mode), 2 the slider, 3 the followed users, 4 an ad, 5 the trending
 * categories. The lists are the callers' own, changed in place. Previews play through the player
 * the caller built; a ringtone opens after the interstitial when one is loaded.
 */
public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Drives the whole adapter: its size is the row count and each entry's sequence is that row's
     * view type.
     */
    List<Ringtone> ringtones;
    private final List<Slide> slides;
    Activity activity;
    SimpleExoPlayer player;
    /** The player listener of the last play click, removed at the next one. */
    Player.EventListener playerListener;
    MediaSource mediaSource;
    DataSource.Factory dataSourceFactory;
    ExtractorsFactory extractorsFactory;
    Handler handler;
    int playingPosition;
    int selectedPosition;
    boolean removeOnUnlike;
    boolean localMode;
    private final List<FollowUser> followings;
    private final List<Category> categories;
    private final LikesStore likesStore;
    InterstitialAd interstitialAd;

    public ContentAdapter(List<Ringtone> ringtones, List<Slide> slides, Activity activity, SimpleExoPlayer player, MediaSource mediaSource,
                          TrackSelection.Factory trackSelectionFactory, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                          Handler handler, RenderersFactory renderersFactory, BandwidthMeter bandwidthMeter, LoadControl loadControl,
                          TrackSelector trackSelector, Integer playingPosition, Boolean removeOnUnlike) {
        // Same as the full constructor but with no followed-user or category list; localMode stays
        // false.
        this(ringtones, slides, activity, player, mediaSource, trackSelectionFactory, dataSourceFactory, extractorsFactory, handler,
                renderersFactory, bandwidthMeter, loadControl, trackSelector, playingPosition, removeOnUnlike, null, null);
    }

    /** Local mode: rows play their downloaded file and can be removed. */
    public ContentAdapter(List<Ringtone> ringtones, List<Slide> slides, Activity activity, SimpleExoPlayer player, MediaSource mediaSource,
                          TrackSelection.Factory trackSelectionFactory, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                          Handler handler, RenderersFactory renderersFactory, BandwidthMeter bandwidthMeter, LoadControl loadControl,
                          TrackSelector trackSelector, Integer playingPosition, Boolean removeOnUnlike, Boolean localMode) {
        this(ringtones, slides, activity, player, mediaSource, trackSelectionFactory, dataSourceFactory, extractorsFactory, handler,
                renderersFactory, bandwidthMeter, loadControl, trackSelector, playingPosition, removeOnUnlike, null, null);
        // localMode is set after delegating because the full constructor has no parameter for it;
        // every ringtone bind reads it to show or hide the remove button.
        this.localMode = localMode;
    }

    public ContentAdapter(List<Ringtone> ringtones, List<Slide> slides, Activity activity, SimpleExoPlayer player, MediaSource mediaSource,
                          TrackSelection.Factory trackSelectionFactory, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                          Handler handler, RenderersFactory renderersFactory, BandwidthMeter bandwidthMeter, LoadControl loadControl,
                          TrackSelector trackSelector, Integer playingPosition, Boolean removeOnUnlike, List<FollowUser> followings) {
        // Passes followings for the type-3 strip; categories stay null.
        this(ringtones, slides, activity, player, mediaSource, trackSelectionFactory, dataSourceFactory, extractorsFactory, handler,
                renderersFactory, bandwidthMeter, loadControl, trackSelector, playingPosition, removeOnUnlike, followings, null);
    }

    /** The track selection, renderers, bandwidth, load control and track selector parts only made the player. */
    public ContentAdapter(List<Ringtone> ringtones, List<Slide> slides, Activity activity, SimpleExoPlayer player, MediaSource mediaSource,
                          TrackSelection.Factory trackSelectionFactory, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                          Handler handler, RenderersFactory renderersFactory, BandwidthMeter bandwidthMeter, LoadControl loadControl,
                          TrackSelector trackSelector, Integer playingPosition, Boolean removeOnUnlike, List<FollowUser> followings,
                          List<Category> categories) {
        this.ringtones = ringtones;
        this.slides = slides;
        this.activity = activity;
        this.player = player;
        this.mediaSource = mediaSource;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.handler = handler;
        // The Integer and Boolean arguments are unboxed into the int and boolean fields here.
        this.playingPosition = playingPosition;
        this.removeOnUnlike = removeOnUnlike;
        this.followings = followings;
        this.categories = categories;
        // One store serves the adapter's life, and every ringtone bind reads all stored likes from
        // it.
        this.likesStore = new LikesStore(activity.getApplicationContext());
        this.interstitialAd = new InterstitialAd(activity);
        // RingtoneAdListener receives this adapter; the ad is requested at construction so it may
        // already be loaded by the first row tap.
        this.interstitialAd.setAdListener(new RingtoneAdListener(this));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** A shown interstitial is used up: the next ringtone opened gets a fresh one. */
    void onInterstitialClosed() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public int getItemCount() {
        // Every entry becomes a row, whatever its sequence.
        return ringtones.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The sequence is used as the view type unchanged, so the cases in onCreateViewHolder are
        // sequence numbers.
        return ringtones.get(position).getSequence();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 2:
                // The root of item_slider must be a ViewPager for this cast; its pager adapter is
                // built once per holder and given the shared slides list.
                ViewPager slider = (ViewPager) inflater.inflate(R.layout.item_slider, parent, false);
                slider.setAdapter(new SlidePagerAdapter(activity, slides));
                return new RowViewHolder(slider);
            case 3:
                // Rows 3 and 5 inflate the same strip layout and differ only in the adapter set on
                // it.
                RecyclerView users = (RecyclerView) inflater.inflate(R.layout.item_strip, parent, false);
                users.setAdapter(new FollowingAdapter(followings, activity));
                return new RowViewHolder(users);
            case 4:
                // The banner is built in code and requests its ad only here, when the holder is
                // created; binding skips it, so a recycled banner row keeps its ad.
                AdView adView = new AdView(activity);
                adView.setAdUnitId(AdConstants.bannerAdUnitId);
                adView.setAdSize(AdSize.BANNER);
                adView.loadAd(new AdRequest.Builder().build());
                return new RowViewHolder(adView);
            case 5:
                RecyclerView trending = (RecyclerView) inflater.inflate(R.layout.item_strip, parent, false);
                trending.setAdapter(new CategoryMiniAdapter(categories, activity));
                return new RowViewHolder(trending);
            default:
                // Sequence 1, and any value without a case, gets a ringtone row.
                return new ItemViewHolder(inflater.inflate(R.layout.item_ringtone, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nested rows refresh their inner adapter so that in-place changes to slides, followings
        // or categories appear; the banner view is neither a pager nor a list, so nothing is done
        // for it.
        if (holder instanceof RowViewHolder) {
            if (holder.itemView instanceof ViewPager) {
                ((ViewPager) holder.itemView).getAdapter().notifyDataSetChanged();
            } else if (holder.itemView instanceof RecyclerView) {
                ((RecyclerView) holder.itemView).getAdapter().notifyDataSetChanged();
            }
            return;
        }
        ItemViewHolder row = (ItemViewHolder) holder;
        Ringtone ringtone = ringtones.get(position);
        row.title.setText(ringtone.getTitle());
        row.user.setText(ringtone.getUser());
        // flagged: loading until the player is ready; reviewed: playing
        row.loading.setVisibility(ringtone.getFlagged() ? View.VISIBLE : View.GONE);
        row.stop.setVisibility(ringtone.getReviewed() ? View.VISIBLE : View.GONE);
        row.play.setVisibility(ringtone.getFlagged() || ringtone.getReviewed() ? View.GONE : View.VISIBLE);
        row.remove.setVisibility(localMode ? View.VISIBLE : View.GONE);
        // Listeners are replaced at every bind so each one carries the position this holder now
        // shows.
        row.play.setOnClickListener(new PlayClickListener(this, position));
        row.stop.setOnClickListener(new StopClickListener(this, position));
        row.remove.setOnClickListener(new RemoveDownloadClickListener(this, position));
        row.itemView.setOnClickListener(new OpenRingtoneClickListener(this, position));
        // The row is liked when any stored like has the same id; |= keeps a match once found, and
        // a null list leaves the row unliked.
        boolean liked = false;
        List<Ringtone> likes = likesStore.getAll();
        for (int i = 0; likes != null && i < likes.size(); i++) {
            liked |= likes.get(i).getId().equals(ringtone.getId());
        }
        row.likeButton.setLiked(liked);
        row.likeButton.setOnLikeListener(new LikeListener(this, likesStore, position, row));
    }

    /** A ringtone row. */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView user;
        final Button play;
        final Button stop;
        final Button remove;
        final ProgressBar loading;
        final LikeButton likeButton;

        /**
         * Views are looked up once per holder, not at each bind.
         */
        ItemViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.text_view_item_ringtone_title);
            user = (TextView) view.findViewById(R.id.text_view_item_ringtone_user);
            play = (Button) view.findViewById(R.id.button_item_ringtone_play);
            stop = (Button) view.findViewById(R.id.button_item_ringtone_stop);
            remove = (Button) view.findViewById(R.id.button_item_ringtone_remove);
            loading = (ProgressBar) view.findViewById(R.id.progress_bar_item_ringtone);
            likeButton = (LikeButton) view.findViewById(R.id.like_button_item_ringtone);
        }
    }

    /** The slider, strip and ad rows: the row's view is all it holds. */
    static class RowViewHolder extends RecyclerView.ViewHolder {
        RowViewHolder(View view) {
            super(view);
        }
    }
}
