/*
 * Binds a list of categories to a RecyclerView in which each entry's priority picks its row kind.
 * Priority 1 gives a card with title, image and a click that opens the category, and priority 2
 * gives a horizontal strip of tags. getItemViewType returns the priority, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts the holder back by the same value, so
 * both switches must cover the same numbers. The activity and categories fields are
 * package-visible so CategoryClickListener can read them.
 */
package com.dalnevia.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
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

public class CategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Category> categories;
    Activity activity;
    private TagAdapter tagsAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Starts empty, so the two-argument constructor leaves any tag strip with no tags; the
     * three-argument constructor replaces it with the caller's list.
     */
    private List<Tag> tagItems = new ArrayList<Tag>();

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private TextView title;
        private CardView card;


        public CategoryViewHolder(View v) {
            super(v);
            card = (CardView) v.findViewById(R.id.card_view_item_category);
            title = (TextView) v.findViewById(R.id.text_view_item_category_title);

            image = (ImageView) v.findViewById(R.id.image_view_item_category_image);
        }

        public TextView getTitle() {
            return title;
        }
    }

    public static class TagsViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView recyclerView;


        public TagsViewHolder(View v) {
            super(v);

            recyclerView = (RecyclerView) v.findViewById(R.id.recycle_view_tags_items);
        }
    }




    public CategoryListAdapter(List<Category> items, Activity context) {
        categories = items;
        activity = context;

    }

    public CategoryListAdapter(List<Category> items,List<Tag> tags, Activity context) {
        this.tagItems = tags;
        this.categories = items;
        this.activity = context;
    }


    @Override
    public int getItemCount() {

        return categories.size();
    }


    @Override
    public int getItemViewType(int pos) {
        // For priorities [2, 1, 1] the list shows a tag strip first, then two category cards.
        return categories.get(pos).getPriority();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 1:
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
                 // The font is loaded from assets on every bind of a card.
                 final Typeface type_pattaya = Typeface.createFromAsset(activity.getAssets(), "Pattaya-Regular.ttf");
                categoryViewHolder.title.setTypeface(type_pattaya);
                categoryViewHolder.getTitle().setText(categories.get(position).getTitle());

                // Picasso shows the placeholder until the image arrives, then puts it into the
                // card's ImageView.
                RequestCreator img = Picasso.with(activity.getApplicationContext()).load(categories.get(position).getImage());
                img.placeholder(R.drawable.placeholder);
                img.into(categoryViewHolder.image);
                // A new listener is attached on each bind so it holds this row's current position.
                categoryViewHolder.card.setOnClickListener(new CategoryClickListener(this,position));
                break;
            case 2:
                TagsViewHolder tagViewHolder = (TagsViewHolder) viewHolder;
                // Each bind of a tag strip builds a new horizontal layout manager and TagAdapter
                // over tagItems. Because they are kept in fields, only the most recently bound
                // strip's pair stays referenced here.
                layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                tagsAdapter = new TagAdapter(tagItems, activity);
                tagViewHolder.recyclerView.setHasFixedSize(true);
                tagViewHolder.recyclerView.setAdapter(tagsAdapter);
                tagViewHolder.recyclerView.setLayoutManager(layoutManager);
                tagsAdapter.notifyDataSetChanged();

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
                list = inflater.inflate(R.layout.item_category, parent, false);
                viewHolder = new CategoryViewHolder(list);
                break;
            case 2:
                list = inflater.inflate(R.layout.item_tags, parent, false);
                viewHolder = new TagsViewHolder(list);
                break;
        }
        // Holders exist only for view types 1 and 2, so every category's priority is expected to
        // be one of these.
        return viewHolder;
    }
}
