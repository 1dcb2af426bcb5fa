package com.dalnevia.adapter;

import android.view.View;

/**
 * Listener for the user clicking on stop button of an item.
 */
class StopClickListener implements View.OnClickListener {
    final ContentAdapter owner;

    /**
     * The position in owner.ringtones curresponding to the item.
     */
    final int position;

    /**
     * @param position the position in list of {@code owner} about this onClickListener.
     */
    StopClickListener(ContentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This clears the playing state and any pending player callbacks; the row at position must
        // still exist.
        owner.ringtones.get(position).setReviewed(false);
        owner.player.stop();
        owner.player.v();
        owner.handler.removeCallbacksAndMessages(null);
        owner.notifyDataSetChanged();
        owner.notifyDataSetChanged();
    }

}
