/*
 * Turns a tap on a RecyclerView child into onItemClick with the child's adapter position, found
 * through the support's RecyclerView; nothing happens when no item listener is set.
 */
package com.dalnevia.local_ad;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickForwarder implements View.OnClickListener {

    final ItemClickSupport support;

    ItemClickForwarder(ItemClickSupport support){
        this.support=support;
    }


    @Override
    public void onClick(View view) {
        if (support.onItemClickListener != null) {

            RecyclerView.ViewHolder vh = support.recyclerView.getChildViewHolder(view);

            support.onItemClickListener.onItemClick(support.recyclerView, vh.getAdapterPosition(), view);

        }
    }
}
