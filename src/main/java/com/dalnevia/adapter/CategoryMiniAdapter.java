/*
 * Shows categories as compact cards, each with the title in the Pattaya font, an image loaded by
 * Picasso and a click listener that opens the category. As in CategoryListAdapter, the view type
 * is the category's priority, but only priority 1 is inflated and bound here, using the
 * item_category_mini layout. The activity and list are package-visible so
 * CategoryMiniClickListener can read them.
 */
package com.dalnevia.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import com.dalnevia.model.Category;
import com.dalnevia.model.Tag;
import setjio.dalnevia.R;

public class CategoryMiniAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Category> categories;
    Activity activity;
    private List<Tag> tagItems = new ArrayList<Tag>();

    public static class CategoryMiniViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private TextView title;
        private CardView card;


        public CategoryMiniViewHolder(View v) {
            super(v);
            card = (CardView) v.findViewById(R.id.card_view_item_category);
            title = (TextView) v.findViewById(R.id.text_view_item_category_title);

            image = (ImageView) v.findViewById(R.id.image_view_item_category_image);
        }

        public TextView getTitle() {
            return title;
        }
    }



    public CategoryMiniAdapter(List<Category> items, Activity context) {
        categories = items;
        activity = context;

    }


    @Override
    public int getItemCount() {

        return categories.size();
    }


    @Override
    public int getItemViewType(int pos) {
        // The priority doubles as the view type; a category whose priority is not 1 has no layout
        // here.
        return categories.get(pos).getPriority();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 1:
                CategoryMiniViewHolder categoryViewHolder = (CategoryMiniViewHolder) viewHolder;
                // The typeface is created from assets each time a card is bound.
                final Typeface type_pattaya = Typeface.createFromAsset(activity.getAssets(), "Pattaya-Regular.ttf");
                categoryViewHolder.title.setTypeface(type_pattaya);
                categoryViewHolder.getTitle().setText(categories.get(position).getTitle());

                RequestCreator img = Picasso.with(activity.getApplicationContext()).load(categories.get(position).getImage());
                // The placeholder drawable is shown while Picasso fetches the image.
                img.placeholder(R.drawable.placeholder);
                img.into(categoryViewHolder.image);
                // The listener stores the bound position and reads the category again when
                // clicked.
                categoryViewHolder.card.setOnClickListener(new CategoryMiniClickListener(this, position));
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View list;
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 1:
                list = inflater.inflate(R.layout.item_category_mini, parent, false);
                viewHolder = new CategoryMiniViewHolder(list);
                break;
        }
        // For any view type other than 1, nothing is inflated and null is returned.
        return viewHolder;
    }
}
