package com.dalnevia.adapter;

import android.util.Log;

import b.g.b.a.P;

/**
 * Listener registered per click for one row; it reads that row's position and the shared playlist
 * through its owner.
 */
class PlaybackListener implements b.g.b.a.D.b_2 {
    final TrackClickListener owner;

    PlaybackListener(TrackClickListener trackClickListener) {
        this.owner = trackClickListener;
    }

    @Override
    public void a(P timeline, Object manifest, int reason) {
        // Callbacks with no local handling delegate to E's static helpers, passing this listener
        // along.
        b.g.b.a.E.a(this, timeline, manifest, reason);
    }

    @Override
    public void a(b.g.b.a.h.B trackGroups, b.g.b.a.j.j_2 trackSelections) {
        Log.v("v", "onTracksChanged");
    }

    @Override
    public void a(boolean isLoading) {
        Log.v("v", "onLoadingChanged");
    }

    @Override
    public void b(int reason) {
        b.g.b.a.E.a(this, reason);
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // State 3 means ready; only the row that is the playlist's current index gets marked
        // reviewed, any other row has both flags cleared.
        if (playbackState == 3) {
            if (this.owner.playlist.playingPosition == this.owner.position) {
                this.owner.playlist.ringtones.get(this.owner.position).setReviewed(true);
                this.owner.playlist.ringtones.get(this.owner.position).setFlagged(false);
                Log.v("getDuration", "=" + this.owner.playlist.player.getDuration());
            } else {
                this.owner.playlist.ringtones.get(this.owner.position).setReviewed(false);
                this.owner.playlist.ringtones.get(this.owner.position).setFlagged(false);
            }
            this.owner.playlist.notifyDataSetChanged();
        }
        // State 4 means playback ended: the row is unmarked, the player is halted, and pending
        // handler messages are dropped before the list redraws.
        if (playbackState == 4) {
            this.owner.playlist.ringtones.get(this.owner.position).setReviewed(false);
            this.owner.playlist.player.w();
            this.owner.playlist.player.v();
            // Passing null removes every pending callback and message on this handler, not just
            // ones posted for this row.
            this.owner.playlist.handler.removeCallbacksAndMessages(null);
            this.owner.playlist.notifyDataSetChanged();
            this.owner.playlist.notifyDataSetChanged();
        }
        Log.v("v", "onRepeatModeChanged" + playbackState + "-3");
    }

    @Override
    public void b(boolean shuffleModeEnabled) {
        b.g.b.a.E.b(this, shuffleModeEnabled);
    }

    @Override
    public void a(int repeatMode) {
        Log.v("v", "onRepeatModeChanged");
    }

    @Override
    public void a(b.g.b.a.j_2 error) {
        Log.v("v", "onPlayerError");
    }

    @Override
    public void a(b.g.b.a.B playbackParameters) {
        Log.v("v", "onPlaybackParametersChanged");
    }

    @Override
    public void a() {
        b.g.b.a.E.a(this);
    }
}
