/*
 * Stop button for a row: unmarks the row, stops the player, drops the handler's pending messages
 * and redraws the list, the same steps PlaybackListener runs when playback ends.
 */
package com.dalnevia.adapter;

import android.view.View;

class TrackStopClickListener implements View.OnClickListener {
    final ContentAdapter playlist;
    final int position;

    TrackStopClickListener(ContentAdapter playlist, int position) {
        this.playlist = playlist;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.playlist.ringtones.get(this.position).setReviewed(false);
        this.playlist.player.stop();
        this.playlist.player.v();
        this.playlist.handler.removeCallbacksAndMessages(null);
        this.playlist.notifyDataSetChanged();
        this.playlist.notifyDataSetChanged();
    }
}
