package com.dalnevia.adapter;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

/**
 * Listener for the user clicking on play button of an item.
 */
class PlayClickListener implements View.OnClickListener {
    final ContentAdapter owner;

    /**
     * The position in owner.ringtones curresponding to the item.
     */
    final int position;

    /**
     * @param position the position in list of {@code owner} about this onClickListener.
     */
    PlayClickListener(ContentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {


        // Marks on every row are cleared first, so at most one row shows as loading.
        for (int j = 0; j < owner.ringtones.size(); j++) {
            owner.ringtones.get(j).setReviewed(false);
            owner.ringtones.get(j).setFlagged(false);
        }

        owner.ringtones.get(position).setFlagged(true);
        owner.notifyDataSetChanged();

        // Set before preparing so the ready callback can tell whether this item is still the
        // current one.
        owner.playingPosition = position;


        Log.v("url", owner.ringtones.get(position).getRingtone());

        // Local rows play from the path in the extra info, online rows from the ringtone address.
        if (owner.localMode) {
            // Local mode play from local folder


            owner.mediaSource = new ExtractorMediaSource(
                    Uri.parse(owner.ringtones.get(position).getExtraInfo()), owner.dataSourceFactory, owner.extractorsFactory, owner.handler,
                    null);
        } else {
            // Online mode, play from web
            owner.mediaSource = new ExtractorMediaSource(
                    Uri.parse(owner.ringtones.get(position).getRingtone()),
                    owner.dataSourceFactory,
                    owner.extractorsFactory,
                    owner.handler,
                    null);
        }

        owner.player.seekTo(0L);

        // The previous click's listener is removed, so only this row's listener stays attached.
        owner.player.removeListener(owner.playerListener);
        owner.playerListener = new PlayerEventListener(this);
        owner.player.addListener(owner.playerListener);
        owner.player.setPlayWhenReady(true);
        // Playback starts as soon as the source is ready, since play-when-ready is set first.
        owner.player.prepare(owner.mediaSource);
    }

}
