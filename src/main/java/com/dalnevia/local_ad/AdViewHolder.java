/*
 * Caches the icon, name and two layout views of one ad list row so adapters can bind data without
 * repeated lookups; TapToStartActivity's two adapters create it for both of their row layouts, and
 * a field stays null when a layout lacks its id.
 */
package com.dalnevia.local_ad;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import setjio.dalnevia.R;

public class AdViewHolder extends RecyclerView.ViewHolder{

    public ImageView icon;
    public TextView name;
    public RelativeLayout cardLayout;
    public LinearLayout adLayout;



    public AdViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.appicon);
        name =(TextView) itemView.findViewById(R.id.appname);
        cardLayout=(RelativeLayout)itemView.findViewById(R.id.rel_cardList);
        adLayout=(LinearLayout)itemView.findViewById(R.id.ll_adl);
    }
}
