package com.dalnevia.adapter;

import android.util.Log;

import b.g.b.a.P;

/**
 * Listener of the player's events for the item that was started.
 */
class PlayerEventListener implements b.g.b.a.D.b_2 {

    final PlayClickListener owner;

    PlayerEventListener(PlayClickListener owner) {
        this.owner = owner;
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
    public void a(boolean playWhenReady, int playbackState) {
        // 3: the player is ready
        if (playbackState == 3) {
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

        // 4: playback has ended
        if (playbackState == 4) {
            owner.owner.ringtones.get(owner.position).setReviewed(false);
            owner.owner.player.w();
            owner.owner.player.v();
            owner.owner.handler.removeCallbacksAndMessages(null);
            owner.owner.notifyDataSetChanged();
            owner.owner.notifyDataSetChanged();


        }


        Log.v("v", "onRepeatModeChanged" + playbackState + "-" + 3);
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
        // The remaining callbacks pass to the listener's default handlers.
        b.g.b.a.E.a(this);
    }

    @Override
    public void a(P timeline, Object manifest, int reason) {
        b.g.b.a.E.a(this, timeline, manifest, reason);
    }

    @Override
    public void b(int reason) {
        b.g.b.a.E.a(this, reason);
    }

    @Override
    public void b(boolean shuffleModeEnabled) {
        b.g.b.a.E.b(this, shuffleModeEnabled);
    }


}
