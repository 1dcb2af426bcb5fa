/*
 * Supplies ViewPager pages that each show one of seven background drawables, chosen by page
 * position so the pattern repeats every seven pages. The Ringtone list only sets the page count,
 * and no field of its entries is read. Each page is inflated in instantiateItem, added to the
 * container and returned as its own key. isViewFromObject compares that key by identity, and
 * destroyItem removes it.
 */
package com.dalnevia.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import com.dalnevia.model.Ringtone;
import setjio.dalnevia.R;

public class BackgroundPagerAdapter extends PagerAdapter {

	/**
	 * Only its size is used, as the page count.
	 */
	private final List<Ringtone> backgrounds;
	private LayoutInflater inflater;
	private final Context context;

	public BackgroundPagerAdapter(List<Ringtone> backgrounds, Context context) {
		this.backgrounds = backgrounds;
		this.context =context;
		
		// The inflater is fetched once here and reused for every page.
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return backgrounds.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View itemView = inflater.inflate(R.layout.item_background, container, false);

		// The loop leaves bgIndex equal to position % 7 + 1. Position 9 makes nine steps from 1,
		// wrapping back to 1 after 7, and ends on 3, so drawable 3 is shown.
		int bgIndex = 1;
        for(int j = 1;j<position+1;j++){
        	bgIndex ++;
            if(bgIndex > 7){
                bgIndex = 1;
            }
        }
		ImageView bg = (ImageView) itemView
				.findViewById(R.id.imgBackground);		
		switch (bgIndex) {
		case 1:
			bg.setBackgroundDrawable(this.context
					.getResources()
					.getDrawable(
							R.drawable.bg_progress_item_1));
			break;
		case 2:
			bg.setBackgroundDrawable(this.context
					.getResources()
					.getDrawable(
							R.drawable.bg_progress_item_2));
			break;
		case 3:
			bg.setBackgroundDrawable(this.context
					.getResources()
					.getDrawable(
							R.drawable.bg_progress_item_3));
			break;
		case 4:
			bg.setBackgroundDrawable(this.context
					.getResources()
					.getDrawable(
							R.drawable.bg_progress_item_4));
			break;
		case 5:
			bg.setBackgroundDrawable(this.context
					.getResources()
					.getDrawable(
							R.drawable.bg_progress_item_5));
			break;
		case 6:
			bg.setBackgroundDrawable(this.context
					.getResources()
					.getDrawable(
							R.drawable.bg_progress_item_6));
			break;
		case 7:
			bg.setBackgroundDrawable(this.context
					.getResources()
					.getDrawable(
							R.drawable.bg_progress_item_7));
			break;

		default:
			break;
		}
		container.addView(itemView);
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the ViewPager destroy and re-create every page when
		// notifyDataSetChanged is called, so a changed list size is picked up.
		return POSITION_NONE;
	}

	@Override
	public float getPageWidth(int position) {
		// Each page takes the full width of the pager.
		return (1f);
	}

	@Override
	public Parcelable saveState() {
		// No state is saved; the pages are rebuilt from the list.
		return null;
	}

}
