package com.dalnevia.ui.activities;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Player event listener for the upload preview; most callbacks only log.
 */
class UploadPlayerListener implements Player.EventListener {
    final UploadActivity activity;

    UploadPlayerListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingChanged(boolean z) {
        Log.v("v", "onLoadingChanged");
    }

    @Override
    public void onRepeatModeChanged(int i) {
        Log.v("v", "onRepeatModeChanged");
    }

    @Override
    public void onSeekProcessed() {
        // Forwards to the listener's default handler.
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean z) {
        Player.EventListener.super.onShuffleModeEnabledChanged(z);
    }

    @Override
    public void onPlayerStateChanged(boolean z, int i) {
        // State 4 is treated as the end of playback: the player is stopped and released, and every
        // callback queued on the handler is dropped so no progress update runs against it.
        if (i == 4) {
            this.activity.player.stop();
            this.activity.player.v();
            this.activity.handler.removeCallbacksAndMessages(null);
        }
        // The log label says repeat mode even though this callback receives the playback state.
        Log.v("v", "onRepeatModeChanged" + i + "-3");
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.v("v", "onPlayerError");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
        Log.v("v", "onPlaybackParametersChanged");
    }

    @Override
    public void onTimelineChanged(Timeline p, Object obj, int i) {
        Player.EventListener.super.onTimelineChanged(p, obj, i);
    }

    @Override
    public void onPositionDiscontinuity(int i) {
        Player.EventListener.super.onPositionDiscontinuity(i);
    }

    @Override
    public void onTracksChanged(TrackGroupArray groups, TrackSelectionArray selections) {
        Log.v("v", "onTracksChanged");
    }
}
