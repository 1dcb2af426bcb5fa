/*
 * Turns a long press on a RecyclerView child into onItemLongClick with its adapter position and
 * returns that listener's answer as the consumed flag; without a listener it returns false, so the
 * press is not consumed.
 */
package com.dalnevia.local_ad;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemLongClickForwarder implements View.OnLongClickListener {

    final ItemClickSupport support;

    ItemLongClickForwarder(ItemClickSupport support){
        this.support=support;
    }

    @Override
    public boolean onLongClick(View view) {
        if (support.onItemLongClickListener != null) {

            RecyclerView.ViewHolder vh = support.recyclerView.getChildViewHolder(view);

            return support.onItemLongClickListener.onItemLongClick(support.recyclerView,  vh.getAdapterPosition(), view);

        }
        return false;
    }
}
