/*
 * Keeps one playlist row's reviewed and flagged markers in step with player state, reaching the
 * adapter's ringtones list, player and handler through the owning click listener and redrawing the
 * list after each change. It compares the adapter's playingPosition with the row position fixed at
 * click time, so it depends on that listener having set playingPosition before preparing the
 * player. All other callbacks either log or pass through to the interface defaults.
 */
package com.dalnevia.adapter;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

class PlaybackListener implements Player.EventListener {
    /**
     * Gives access to the shared adapter and to the row index captured when the row was clicked.
     */
    final TrackClickListener owner;

    PlaybackListener(TrackClickListener trackClickListener) {
        this.owner = trackClickListener;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        // Callbacks with no local handling delegate to the listener's default handlers.
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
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
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Once ready, only the row that is the playlist's current index gets marked
        // reviewed, any other row has both flags cleared.
        if (playbackState == Player.STATE_READY) {
            // Example: a click on row 2 sets playingPosition to 2, and this listener's
            // owner.position is also 2, so row 2 becomes reviewed and the flagged marker set by
            // the click is cleared.
            if (this.owner.playlist.playingPosition == this.owner.position) {
                this.owner.playlist.ringtones.get(this.owner.position).setReviewed(true);
                this.owner.playlist.ringtones.get(this.owner.position).setFlagged(false);
                // The duration is logged only here, once the player has reached the ready state.
                Log.v("getDuration", "=" + this.owner.playlist.player.getDuration());
            } else {
                this.owner.playlist.ringtones.get(this.owner.position).setReviewed(false);
                this.owner.playlist.ringtones.get(this.owner.position).setFlagged(false);
            }
            // The redraw lets row views rebind to the changed markers.
            this.owner.playlist.notifyDataSetChanged();
        }
        // Once playback has ended, the row is unmarked, the player is halted, and pending
        // handler messages are dropped before the list redraws.
        if (playbackState == Player.STATE_ENDED) {
            this.owner.playlist.ringtones.get(this.owner.position).setReviewed(false);
            // This is the same teardown the stop button performs: the player is stopped, then the
            // handler shared with the media source is cleared, since a null token removes every
            // pending callback and message.
            this.owner.playlist.player.stop();
            this.owner.playlist.player.v();
            this.owner.playlist.handler.removeCallbacksAndMessages(null);
            this.owner.playlist.notifyDataSetChanged();
            this.owner.playlist.notifyDataSetChanged();
        }
        // Logged on every state change, not only on the ready and ended states.
        Log.v("v", "onRepeatModeChanged" + playbackState + "-3");
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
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
}
