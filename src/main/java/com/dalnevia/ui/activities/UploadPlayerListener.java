/*
 * Listens to UploadActivity's player. Most callbacks only write a verbose log line or pass through
 * to the interface's default, while reaching the ended state stops the player and clears the
 * activity's handler queue. The listener reads the activity's player and handler fields, so both
 * must be set before playback events arrive.
 */
package com.dalnevia.ui.activities;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

class UploadPlayerListener implements Player.EventListener {
    final UploadActivity activity;

    UploadPlayerListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // All log lines in this listener use the tag "v".
        Log.v("v", "onLoadingChanged");
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Log.v("v", "onRepeatModeChanged");
    }

    @Override
    public void onSeekProcessed() {
        // Forwards to the listener's default handler.
        Player.EventListener.super.onSeekProcessed();
    }

    /**
     * Passes through to the interface's default implementation, as do the timeline and
     * discontinuity callbacks below.
     */
    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // At the end of playback the player is stopped and its clip dropped, and every
        // callback queued on the handler is dropped so no progress update runs against it.
        if (playbackState == Player.STATE_ENDED) {
            this.activity.player.stop();
            this.activity.player.v();
            this.activity.handler.removeCallbacksAndMessages(null);
        }
        // Logged for every state, the ended one included; the label reads "onRepeatModeChanged",
        // so a state of 2 logs "onRepeatModeChanged2-3".
        Log.v("v", "onRepeatModeChanged" + playbackState + "-3");
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Errors are only logged; nothing here stops playback or changes the preview buttons.
        Log.v("v", "onPlayerError");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
        Log.v("v", "onPlaybackParametersChanged");
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Log.v("v", "onTracksChanged");
    }
}
