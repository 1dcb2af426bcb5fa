/*
 * Shows tags as coloured cards labelled with the tag name, and a click on a card opens a search
 * for that tag. Card colours cycle by position through the first five entries of the colors string
 * array.
 */
package com.dalnevia.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnevia.model.Tag;

import java.util.List;

import setjio.dalnevia.R;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {
    List<Tag> tags;
    Activity activity;
    /**
     * Starts false; while it is false, onBindViewHolder colours each card and sets its click
     * listener.
     */
    private Boolean colorsEnabled = false;

    public TagAdapter(List<Tag> tags, Activity context) {
        this.tags = tags;
        activity = context;

    }


    @Override
    public int getItemCount() {

        return tags.size();
    }

    @Override
    public void onBindViewHolder(TagViewHolder tagViewHolder, int i) {

        tagViewHolder.title.setText(tags.get(i).getName());
        if(!colorsEnabled){
            String[] colorsArray = activity.getResources().getStringArray(R.array.colors);
            // The loop leaves bgIndex at i % 5 + 1, so the colour is colorsArray[i % 5]. For i = 7
            // the index wraps once and ends at 3, giving colorsArray[2]. The array therefore needs
            // at least five entries, each a colour string Color.parseColor accepts.
            int bgIndex = 1;
            for(int j = 1;j<i+1;j++){
                bgIndex ++;
                if(bgIndex > 5){
                    bgIndex = 1;
                }
            }
            tagViewHolder.card.setCardBackgroundColor(Color.parseColor(colorsArray[bgIndex-1]));
            tagViewHolder.card.setOnClickListener(new SearchClickListener(this,i));
        }
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // With a null parent, the root's layout_ attributes in item_tag are not applied.
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.item_tag, null);

        return new TagViewHolder(itemView);
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public CardView card;


        public TagViewHolder(View itemView) {
            super(itemView);

            card = (CardView) itemView.findViewById(R.id.card_view_tag_item_global);
            title = (TextView) itemView.findViewById(R.id.text_view_item_tag_item);
        }
    }

}
