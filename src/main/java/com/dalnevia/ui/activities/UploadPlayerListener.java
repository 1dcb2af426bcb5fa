package com.dalnevia.ui.activities;

import android.util.Log;

/**
 * Player event listener for the upload preview; most callbacks only log.
 */
class UploadPlayerListener implements b.g.b.a.D.b_2 {
    final UploadActivity activity;

    UploadPlayerListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean z) {
        Log.v("v", "onLoadingChanged");
    }

    @Override
    public void a(int i) {
        Log.v("v", "onRepeatModeChanged");
    }

    @Override
    public void a() {
        // Forwards to the default handler in E, passing this listener along.
        b.g.b.a.E.a(this);
    }

    @Override
    public void b(boolean z) {
        b.g.b.a.E.b(this, z);
    }

    @Override
    public void a(boolean z, int i) {
        // State 4 is treated as the end of playback: the player is stopped and released, and every
        // callback queued on the handler is dropped so no progress update runs against it.
        if (i == 4) {
            this.activity.player.w();
            this.activity.player.v();
            this.activity.handler.removeCallbacksAndMessages(null);
        }
        // The log label says repeat mode even though this callback receives the playback state.
        Log.v("v", "onRepeatModeChanged" + i + "-3");
    }

    @Override
    public void a(b.g.b.a.j_2 error) {
        Log.v("v", "onPlayerError");
    }

    @Override
    public void a(b.g.b.a.B parameters) {
        Log.v("v", "onPlaybackParametersChanged");
    }

    @Override
    public void a(b.g.b.a.P p, Object obj, int i) {
        b.g.b.a.E.a(this, p, obj, i);
    }

    @Override
    public void b(int i) {
        b.g.b.a.E.a(this, i);
    }

    @Override
    public void a(b.g.b.a.h.B groups, b.g.b.a.j.j_2 selections) {
        Log.v("v", "onTracksChanged");
    }
}
