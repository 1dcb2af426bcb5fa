/*
 * Puts ItemClickSupport's shared click and long-click forwarders on each RecyclerView child as it
 * attaches, but only for listeners already set at that moment; a listener set later reaches only
 * children attached afterwards, and detaching does nothing.
 */
package com.dalnevia.local_ad;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class AttachStateForwarder implements RecyclerView.OnChildAttachStateChangeListener {

    final ItemClickSupport support;

    AttachStateForwarder(ItemClickSupport support){
        this.support=support;
    }


    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (support.onItemClickListener != null) {
            view.setOnClickListener(support.itemClickForwarder);
        }
        if (support.onItemLongClickListener != null) {
            view.setOnLongClickListener(support.itemLongClickForwarder);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {

    }

}
