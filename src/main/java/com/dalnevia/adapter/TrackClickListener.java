package com.dalnevia.adapter;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.dalnevia.model.Ringtone;

class TrackClickListener implements View.OnClickListener {
    final ContentAdapter playlist;
    final int position;

    TrackClickListener(ContentAdapter playlistTrackAdapter, int position) {
        this.playlist = playlistTrackAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Boolean bool = Boolean.valueOf(false);
        // Every row is reset first so at most one row carries the flag after the click.
        for (int i = 0; i < this.playlist.ringtones.size(); i++) {
            ((Ringtone) this.playlist.ringtones.get(i)).setReviewed(bool);
            ((Ringtone) this.playlist.ringtones.get(i)).setFlagged(bool);
        }
        ((Ringtone) this.playlist.ringtones.get(this.position)).setFlagged(Boolean.valueOf(true));
        this.playlist.notifyDataSetChanged();
        // playingPosition is set before playback starts, so the ready callback can match it against
        // this row's position.
        this.playlist.playingPosition = this.position;
        Log.v("v", ((Ringtone) this.playlist.ringtones.get(this.position)).getRingtone());
        // extra info, when present, is used as the media URI in place of the ringtone value.
        if (((Ringtone) this.playlist.ringtones.get(this.position)).getExtraInfo() != null) {
            ContentAdapter playlistController = this.playlist;
            playlistController.mediaSource = new b.g.b.a.h.p(Uri.parse(((Ringtone) playlistController.ringtones.get(this.position)).getExtraInfo()), this.playlist.dataSourceFactory, this.playlist.extractorsFactory, this.playlist.handler, null);
        } else {
            ContentAdapter playlistController2 = this.playlist;
            playlistController2.mediaSource = new b.g.b.a.h.p(Uri.parse(((Ringtone) playlistController2.ringtones.get(this.position)).getRingtone()), this.playlist.dataSourceFactory, this.playlist.extractorsFactory, this.playlist.handler, null);
        }
        // Position is reset to zero before the new source is handed to the player.
        this.playlist.player.a(0L);
        // The previous click's listener is removed, so only this row's listener stays attached.
        this.playlist.player.b(this.playlist.playerListener);
        this.playlist.playerListener = new PlaybackListener(this);
        this.playlist.player.a(this.playlist.playerListener);
        this.playlist.player.c(true);
        this.playlist.player.a(this.playlist.mediaSource);
    }
}
