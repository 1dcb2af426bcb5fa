/*
 * Starts playback for one row when it is tapped. The click clears the markers on every row, flags
 * only the tapped one, and builds a media source from the row's extra info URI when that is
 * present, falling back to its ringtone string. It then swaps in a fresh PlaybackListener bound to
 * this row, which later turns the flag into the reviewed marker.
 */
package com.dalnevia.adapter;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

class TrackClickListener implements View.OnClickListener {
    final ContentAdapter playlist;
    final int position;

    TrackClickListener(ContentAdapter playlist, int position) {
        this.playlist = playlist;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Resetting every row first leaves at most one row flagged.
        for (int i = 0; i < this.playlist.ringtones.size(); i++) {
            this.playlist.ringtones.get(i).setReviewed(false);
            this.playlist.ringtones.get(i).setFlagged(false);
        }
        this.playlist.ringtones.get(this.position).setFlagged(true);
        this.playlist.notifyDataSetChanged();
        // playingPosition is set before playback starts, so the ready callback can match it against
        // this row's position.
        this.playlist.playingPosition = this.position;
        Log.v("v", this.playlist.ringtones.get(this.position).getRingtone());
        if (this.playlist.ringtones.get(this.position).getExtraInfo() != null) {
            this.playlist.mediaSource = new ExtractorMediaSource(Uri.parse(this.playlist.ringtones.get(this.position).getExtraInfo()), this.playlist.dataSourceFactory, this.playlist.extractorsFactory, this.playlist.handler, null);
        } else {
            this.playlist.mediaSource = new ExtractorMediaSource(Uri.parse(this.playlist.ringtones.get(this.position).getRingtone()), this.playlist.dataSourceFactory, this.playlist.extractorsFactory, this.playlist.handler, null);
        }
        // Rewinding before preparing the new source makes it start from its beginning.
        this.playlist.player.seekTo(0L);
        // The previous click's listener is removed, so only this row's listener stays attached.
        this.playlist.player.removeListener(this.playlist.playerListener);
        this.playlist.playerListener = new PlaybackListener(this);
        this.playlist.player.addListener(this.playlist.playerListener);
        // Play-when-ready is set before prepare, so playback begins, and the ready callback fires,
        // as soon as the source loads.
        this.playlist.player.setPlayWhenReady(true);
        this.playlist.player.prepare(this.playlist.mediaSource);
    }
}
