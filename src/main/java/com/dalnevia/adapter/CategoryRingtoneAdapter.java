/*
 * Lists category titles in cards, and a click on a card opens that category through
 * CategoryRingtoneClickListener. There is a single row layout, so getItemViewType is not
 * overridden. The list and activity are package-visible so the listener can read them.
 */
package com.dalnevia.adapter;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import com.dalnevia.model.Category;
import setjio.dalnevia.R;

public class CategoryRingtoneAdapter extends RecyclerView.Adapter<CategoryRingtoneAdapter.CategoryRingtoneViewHolder> {
    List<Category> categories;
    Activity activity;
    private Boolean flag = false;

    public CategoryRingtoneAdapter(List<Category> items, Activity context) {
        categories = items;
        activity = context;

    }


    @Override
    public int getItemCount() {

        return categories.size();
    }

    @Override
    public void onBindViewHolder(CategoryRingtoneViewHolder viewHolder, int position) {

        viewHolder.title.setText(categories.get(position).getTitle());
        // A fresh listener on each bind carries the row's current position.
        viewHolder.card.setOnClickListener(new CategoryRingtoneClickListener(this,position));

    }

    @Override
    public CategoryRingtoneViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflating with a null parent means the root's layout_ attributes in
        // item_category_ringtone are not applied, so the row gets the layout manager's default
        // layout params.
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.item_category_ringtone, null);

        return new CategoryRingtoneViewHolder(itemView);
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter
     * instance.
     */
    public class CategoryRingtoneViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public CardView card;

        public CategoryRingtoneViewHolder(View itemView) {
            super(itemView);
            card = (CardView) itemView.findViewById(R.id.card_view_category_item_global);
            title = (TextView) itemView.findViewById(R.id.text_view_item_category_item);
        }
    }

}
