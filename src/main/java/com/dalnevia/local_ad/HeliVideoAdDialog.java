/*
 * Shows a full-screen video ad in a Dialog built from the first entry of LocalAdManager.ads, using
 * the Context passed in. showDialog finds the views, loads the images with Glide, applies the
 * colours and calls initPlayer. initPlayer builds an ExoPlayer and prepares videoUrl either as a
 * local file or over HTTP. PlayerEventLogger swaps the player for the image strip once playback
 * ends, while pausePlayback and resumePlayback flash the matching icon. openPlayStore also posts a
 * click count to the ad service.
 */
package com.dalnevia.local_ad;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;

import setjio.dalnevia.R;

/**
 * Full-screen video ad built from LocalAdManager.ads.get(0): its video URL, image URLs and
 * colours.
 */
public class HeliVideoAdDialog extends AppCompatActivity {
    PlayerView playerView;
    SimpleExoPlayer player;
    DefaultHttpDataSourceFactory dataSourceFactory;
    MediaSource mediaSource;
    ExtractorsFactory extractorsFactory;
    TrackSelector trackSelector;
    boolean muted;
    float previousVolume;
    ImageButton muteButton;
    AdDismissListener listener;
    /**
     * Click counts are posted to this endpoint under AdConstants.AD_BASE_URL.
     */
    String clickCountUrl = AdConstants.AD_BASE_URL + "inter_adservice/updateclickcount.php";
    long position = 0;
    int windowIndex = 0;
    boolean playWhenReady = true;
    ImageView pauseIcon, playIcon;
    HorizontalScrollView scrollView;
    LinearLayout imageLayout;
    ImageView image1, image2, image3, image4;
    /**
     * Empty until showDialog copies the first ad's URL into it, so initPlayer must run after that
     * copy.
     */
    String videoUrl = "";
    /**
     * Context on which the Dialog, the player, the Glide loads and the store intent are all built.
     */
    Context context;

    /**
     * Only stores the Context; nothing else is set up until showDialog runs.
     */
    public HeliVideoAdDialog(Context context) {
        this.context = context;
    }

    /**
     * The click count is posted under the fixed package name passed here, while the store page
     * uses the first ad's package; if no app can open the https link, the tap ends there.
     */
    void openPlayStore() {
        sendClickCount("setjio.dalnevia");
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + LocalAdManager.ads.get(0).packageName)));
        } catch (ActivityNotFoundException anfe) {
        }
    }

    /**
     * Pauses without releasing the player: the play icon shows at once and a runnable is posted to
     * run after 1000 ms. Does nothing once onPause has released the player.
     */
    @SuppressLint("WrongConstant")
    void pausePlayback() {
        if (player != null) {
            pauseIcon.setVisibility(View.GONE);
            playIcon.setVisibility(View.VISIBLE);
            player.setPlayWhenReady(false);

            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new HidePlayIconRunnable(this),
                    1000);
        }
    }

    /**
     * Mirror of pausePlayback: shows the pause icon, restarts playback and posts a runnable for
     * 1000 ms later; does nothing when the player is null.
     */
    @SuppressLint("WrongConstant")
    void resumePlayback() {
        if (player != null) {
            playIcon.setVisibility(View.GONE);
            pauseIcon.setVisibility(View.VISIBLE);
            player.setPlayWhenReady(true);

            new Handler().postDelayed(new HidePauseIconRunnable(this), 1000);
        }
    }

    /**
     * Builds the player with adaptive track selection driven by VideoAdConfig.bandwidthMeter, logs
     * any error from building it, and then prepares and starts videoUrl.
     */
    public void initPlayer() {
        try {
            AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory(VideoAdConfig.bandwidthMeter);
            trackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);
            player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
        } catch (Exception e) {
            Log.e("videoActivity", "exp_player" + e.toString());
        }

        dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
        extractorsFactory = new DefaultExtractorsFactory();

        // A local file path is played through a local data source, anything else over HTTP
        Uri video = Uri.parse(videoUrl);
        File videoFile = new File(video.toString());
        if (videoFile.exists()) {
            mediaSource = new ExtractorMediaSource(video, new DefaultDataSourceFactory(context, "ua"),
                    new DefaultExtractorsFactory(), null, null);
        } else {
            mediaSource = new ExtractorMediaSource(Uri.parse(videoUrl),
                    dataSourceFactory, extractorsFactory, null, null);
        }

        playerView.setPlayer(player);

        // resetPosition true and resetState false start from the default position, and
        // playWhenReady true begins playback as soon as enough is buffered.
        player.prepare(mediaSource, true, false);
        player.setPlayWhenReady(true);
        addPlayerListener();
    }

    public void addPlayerListener() {
        player.addListener(new PlayerEventLogger());
    }

    /**
     * Needs LocalAdManager.ads to be non-empty: only the videoUrl read is guarded, and the Glide
     * loads and colour parsing below index entry 0 directly.
     */
    public void showDialog() {

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.inter_video_ad_dialog);
        dialog.setTitle("Inter Ad Dialog");
        try {
            // The video URL comes from the first ad.
            videoUrl = LocalAdManager.ads.get(0).videoUrl;
        } catch (Exception e) {
        }
        playerView = dialog.findViewById(R.id.pv_video_player);
        pauseIcon = dialog.findViewById(R.id.iv_pause);
        playIcon = dialog.findViewById(R.id.iv_play);
        final TextView txtDetails = dialog.findViewById(R.id.txt_ads_policy);
        txtDetails.setOnClickListener(new HeliLinkClickListener(this));

        imageLayout = dialog.findViewById(R.id.layout_img);
        image1 = dialog.findViewById(R.id.img_1);
        image2 = dialog.findViewById(R.id.img_2);
        image3 = dialog.findViewById(R.id.img_3);
        image4 = dialog.findViewById(R.id.img_4);

        final Button fullPlayButton = (Button) dialog.findViewById(R.id.bt_full_player);
        muteButton = (ImageButton) dialog.findViewById(R.id.btn_mute);
        muteButton.setOnClickListener(new VolumeToggleListener(this));

        fullPlayButton.setOnClickListener(new PlayToggleListener(this));

        final ImageView background = dialog.findViewById(R.id.bg_image);

        final RelativeLayout mainLayout = (RelativeLayout) dialog.findViewById(R.id.bg_color);

        scrollView = dialog.findViewById(R.id.scrooll_image);
        // The image strip starts hidden; PlayerEventLogger shows it when playback reaches
        // STATE_ENDED.
        scrollView.setVisibility(View.GONE);

        com.bumptech.glide.Glide.with(context).load(LocalAdManager.ads.get(0).image1).into(image1);
        com.bumptech.glide.Glide.with(context).load(LocalAdManager.ads.get(0).image2).into(image2);
        com.bumptech.glide.Glide.with(context).load(LocalAdManager.ads.get(0).image3).into(image3);
        com.bumptech.glide.Glide.with(context).load(LocalAdManager.ads.get(0).image4).into(image4);
        com.bumptech.glide.Glide.with(context).load(LocalAdManager.ads.get(0).bgImage).into(background);

        // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" and a few colour names and throws
        // IllegalArgumentException otherwise; for example, "#FF0000" gives opaque red.
        mainLayout.setBackgroundColor(Color.parseColor(LocalAdManager.ads.get(0).bgColor));
        playerView.setBackgroundColor(Color.parseColor(LocalAdManager.ads.get(0).playerColor));

        // Runs after playerView is found because initPlayer attaches the player to it; the touch,
        // decline and key handlers are attached after the dialog is shown.
        initPlayer();
        dialog.show();
        mainLayout.setOnTouchListener(new VideoTouchListener(this));
        ImageButton dialogButton = (ImageButton) dialog.findViewById(R.id.declineButton);
        dialogButton.setOnClickListener(new DismissClickListener(this, dialog));
        dialog.setOnKeyListener(new DismissKeyListener(this, dialog));
    }

    /**
     * Stops, releases and nulls the player, so pausePlayback and resumePlayback become no-ops
     * until initPlayer runs again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pausePlayback();
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Callback carrying a message string, registered through setListener.
     */
    public interface AdDismissListener {
        void onDismiss(String message);
    }

    public void setListener(AdDismissListener listener) {
        this.listener = listener;
    }

    /**
     * Posts packagename as a form field to clickCountUrl; the request runs asynchronously and
     * CountCallback receives the reply.
     */
    private void sendClickCount(String packageName) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("packagename", packageName);
        com.loopj.android.http.AsyncHttpClient asyncHttpClient = new com.loopj.android.http.AsyncHttpClient();

        asyncHttpClient.post(clickCountUrl, params, new CountCallback(this));
    }

    /**
     * Logs every player event under the PlayerABC tag; onPlayerStateChanged is the only callback
     * that also changes the views.
     */
    class PlayerEventLogger implements Player.EventListener {

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            Log.d("PlayerABC", "onTimelineChanged");
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            Log.d("PlayerABC", "onShuffleModeEnabledChanged");
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            Log.d("PlayerABC", "onTracksChanged");
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            Log.d("PlayerABC", "onPositionDiscontinuity");
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Log.d("PlayerABC", "onLoadingChanged");
        }

        /**
         * Exceptions raised while handling a state change are logged and not passed back to the
         * player.
         */
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Log.d("PlayerABC", "onPlayerStateChanged");
            try {
                if (player == null && playbackState != Player.STATE_IDLE && playbackState != Player.STATE_IDLE && playbackState == Player.STATE_IDLE) {
                    position = 0;
                    player.seekTo(windowIndex, position);
                    player.setPlayWhenReady(true);
                }
                // Playback ended: show the image strip instead of the player
                if (playbackState == Player.STATE_ENDED) {
                    playerView.setVisibility(View.GONE);
                    muteButton.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Log.e("ERROR", e.toString());
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            Log.d("PlayerABC", "onRepeatModeChanged");
        }

        /**
         * Errors are only logged; the player view stays visible and the image strip is not shown.
         */
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Log.d("PlayerABC", "onPlayerError");
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Log.d("PlayerABC", "onPlaybackParametersChanged");
        }

        @Override
        public void onSeekProcessed() {
            Log.d("PlayerABC", "onSeekProcessed");
        }
    }
}
