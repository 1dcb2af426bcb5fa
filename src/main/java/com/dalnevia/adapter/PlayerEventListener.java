/*
 * Reacts to player state changes for the row whose play button created it. It reaches that row
 * through owner (the PlayClickListener) and owner.owner (the adapter). Reaching ready clears the
 * row's flagged mark and sets reviewed only if the adapter still plays this row. Reaching the end
 * clears reviewed and stops the player. Ready and ended both refresh the list; the other callbacks
 * only log or defer to the interface defaults.
 */
package com.dalnevia.adapter;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Listener of the player's events for the item that was started.
 */
class PlayerEventListener implements Player.EventListener {

    /**
     * owner.position is the row this listener tracks, and owner.owner is the adapter that holds
     * the player and list.
     */
    final PlayClickListener owner;

    PlayerEventListener(PlayClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Log.v("v", "onTracksChanged");
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.v("v", "onLoadingChanged");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_READY) {
            // Another row may have been clicked since. Then playingPosition differs and this row
            // loses both marks: for example, row 2 turns ready while playingPosition is 5.
            if (owner.owner.playingPosition == owner.position) {
                owner.owner.ringtones.get(owner.position).setReviewed(true);
                owner.owner.ringtones.get(owner.position).setFlagged(false);


                Log.v("getDuration", "=" + owner.owner.player.getDuration());
            } else {
                owner.owner.ringtones.get(owner.position).setReviewed(false);
                owner.owner.ringtones.get(owner.position).setFlagged(false);
            }
            owner.owner.notifyDataSetChanged();


        }

        // Playback finished: the row drops its reviewed mark, and the player and pending handler
        // callbacks are cleared, the same steps StopClickListener runs.
        if (playbackState == Player.STATE_ENDED) {
            owner.owner.ringtones.get(owner.position).setReviewed(false);
            owner.owner.player.stop();
            owner.owner.player.v();
            owner.owner.handler.removeCallbacksAndMessages(null);
            owner.owner.notifyDataSetChanged();
            owner.owner.notifyDataSetChanged();


        }


        // Runs on every state change, not only on ready or ended.
        Log.v("v", "onRepeatModeChanged" + playbackState + "-" + 3);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Log.v("v", "onRepeatModeChanged");
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.v("v", "onPlayerError");
    }


    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Log.v("v", "onPlaybackParametersChanged");
    }


    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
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
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }


}
