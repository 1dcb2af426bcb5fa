package com.dalnevia.local_ad;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Installs the click forwarders on each child as it attaches.
 */
class AttachStateForwarder implements RecyclerView.OnChildAttachStateChangeListener {

    final ItemClickSupport holder;

    AttachStateForwarder(ItemClickSupport holder){
        this.holder=holder;
    }


    /**
     * Only children attached after a listener is set get its forwarder. Rows already on screen
     * keep what they had.
     */
    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (holder.onItemClickListener != null) {
            view.setOnClickListener(holder.itemClickForwarder);
        }
        if (holder.onItemLongClickListener != null) {
            view.setOnLongClickListener(holder.itemLongClickForwarder);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {

    }

}
