/*
 * Supplies the intro ViewPager's pages. Each entry of the slides list picks one of six slide
 * layouts. That layout is inflated and added to the container when the pager asks for the page,
 * and removed when the page is destroyed. Every page fills the full pager width, every page is
 * rebuilt whenever the data set changes, and no page state is saved.
 */
package com.dalnevia.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import setjio.dalnevia.R;

/**
 * Pager of the intro slides: its list holds slide numbers; each number from 1 to 6 chooses one
 * slide layout.
 */
public class IntroPagerAdapter extends PagerAdapter {
    private List<Integer> slides = new ArrayList<>();
    private Context context;

    public IntroPagerAdapter(Context context, List<Integer> slides) {
        this.slides = slides;
        this.context = context;
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public float getPageWidth(int position) {
        // 1f makes one page span the whole pager width.
        return (1f);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A value outside 1 to 6 matches no case and keeps this layout, so a list of [1, 7] shows
        // slide 1 twice.
        View view =   inflater.inflate(R.layout.item_slide_1, container, false);
        switch (slides.get(position)){
            case 1:
                view =  inflater.inflate(R.layout.item_slide_1, container, false);
                break;
            case 2:
                view =   inflater.inflate(R.layout.item_slide_2, container, false);
                break;
            case 3:
                view =   inflater.inflate(R.layout.item_slide_3, container, false);
                break;
            case 4:
                view =   inflater.inflate(R.layout.item_slide_4, container, false);
                break;
            case 5:
                view =   inflater.inflate(R.layout.item_slide_5, container, false);
                break;
            case 6:
                view =   inflater.inflate(R.layout.item_slide_6, container, false);
                break;

        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the view itself, so an identity check is
        // enough.
        return view == ((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, so a changed
        // slides list is re-read in full.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

}
