package com.dalnevia.local_ad;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Long-click counterpart of ItemClickForwarder.
 */
class ItemLongClickForwarder implements View.OnLongClickListener {

    final ItemClickSupport holder;

    ItemLongClickForwarder(ItemClickSupport holder){
        this.holder=holder;
    }

    @Override
    public boolean onLongClick(View view) {
        if (holder.onItemLongClickListener != null) {

            RecyclerView.ViewHolder vh = holder.recyclerView.getChildViewHolder(view);

            return holder.onItemLongClickListener.onItemLongClick(holder.recyclerView,  vh.getAdapterPosition(), view);

        }
        // Returning false with no listener leaves the long press unconsumed.
        return false;
    }
}
