/*
 * Builds ViewPager pages for slides. Each page shows a title decoded from Base64 as UTF-8 in the
 * Pattaya font, an image loaded through Picasso, and a card whose click goes to SlideClickListener
 * with the page position. Pages are created in instantiateItem and keyed by their own view, which
 * isViewFromObject compares by identity.
 */
package com.dalnevia.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import com.dalnevia.model.Slide;
import setjio.dalnevia.R;

public class SlidePagerAdapter extends PagerAdapter {
    /**
     * This initial empty list is replaced by the constructor's argument.
     */
    List<Slide> slides = new ArrayList<Slide>();
    Activity activity;

    public SlidePagerAdapter(Activity c, List<Slide> items) {
        slides = items;
        activity = c;
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int pos) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.item_slide_one, container, false);

        // Locate the TextView in item_slide_one.xml
        TextView txtTitle = (TextView) itemView.findViewById(R.id.text_view_item_slide_one_title);
        ImageView img_slide_category_item = (ImageView) itemView.findViewById(R.id.image_view_item_slide_one);
        // The font is loaded from assets for every page that is built.
        final Typeface type_pattaya = Typeface.createFromAsset(activity.getAssets(), "Pattaya-Regular.ttf");
        txtTitle.setTypeface(type_pattaya);
        // The stored title is Base64 text; input that isn't valid Base64 makes decode throw
        // IllegalArgumentException.
        byte[] bytes = Base64.decode(slides.get(pos).getTitle(), Base64.DEFAULT);
        String title = new String(bytes, Charset.forName("UTF-8"));
        txtTitle.setText(title);
        CardView card = (CardView) itemView.findViewById(R.id.card_view_item_slide_one);
        // The listener keeps this adapter and the page index.
        card.setOnClickListener(new SlideClickListener(this,pos));
        RequestCreator img = Picasso.with(activity).load(slides.get(pos).getImage());
        img.placeholder(R.drawable.placeholder);
        // Load the slide image into the ImageView
        img.into(img_slide_category_item);
        // Add item_slide_one.xml to the ViewPager
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the item view from the ViewPager
        container.removeView((View) object);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, so pages are rebuilt from the list.
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged discard and rebuild every page.
        return POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        return (1f);
    }

}
