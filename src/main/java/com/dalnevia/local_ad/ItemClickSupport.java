/*
 * Adds item click and long-click handling to a RecyclerView, with at most one instance per view,
 * kept in the view's tag under R.id.item_click_support. The constructor registers an
 * AttachStateForwarder, which puts the shared click forwarders on children as they attach; those
 * forwarders read the listener fields here at click time, not at attach time.
 */
package com.dalnevia.local_ad;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import setjio.dalnevia.R;

public class ItemClickSupport {

    final RecyclerView recyclerView;
     OnItemClickListener onItemClickListener;
     OnItemLongClickListener onItemLongClickListener;
    View.OnClickListener itemClickForwarder=new ItemClickForwarder(this);
    View.OnLongClickListener itemLongClickForwarder=new ItemLongClickForwarder(this);
    private RecyclerView.OnChildAttachStateChangeListener attachForwarder=new AttachStateForwarder(this);



    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Storing itself in the tag lets of() hand back this instance later instead of registering
        // a second attach listener.
        this.recyclerView.setTag(R.id.item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(attachForwarder);
    }

    /**
     * Returns the tagged instance if there is one, else creates and tags a new one.
     */
    public static ItemClickSupport of(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }



    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView,int position, View v);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView,int position, View v);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }




}
