/*
 * Opens the target of the slide that was tapped, chosen by its type string. Any type other than
 * "ringtone" or "category" is treated as an address and opened with ACTION_VIEW.
 */
package com.dalnevia.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalnevia.model.Slide;
import com.dalnevia.ui.activities.LoadActivity;
import com.dalnevia.ui.activities.SectionActivity;

import setjio.dalnevia.R;

/**
 * Opens what the slide carries, by its type: "ringtone" the ringtone screen (loaded by id),
 * "category" its section of sub-categories, "url" the address in the browser.
 */
class SlideClickListener implements View.OnClickListener {
    final SlidePagerAdapter adapter;
    final int position;

    SlideClickListener(SlidePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The slide is read from the adapter's list at tap time, at the position fixed when this
        // listener was made.
        Slide slide = adapter.slides.get(position);
        Intent intent;
        if ("ringtone".equals(slide.getType())) {
            intent = new Intent(adapter.activity, LoadActivity.class);
            intent.putExtra("id", slide.getRingtone().getId());
        } else if ("category".equals(slide.getType())) {
            intent = new Intent(adapter.activity, SectionActivity.class);
            intent.putExtra("id", slide.getCategory().getId());
            intent.putExtra("title", slide.getCategory().getTitle());
            intent.putExtra("image", slide.getCategory().getImage());
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(slide.getUrl()));
        }
        adapter.activity.startActivity(intent);
        // The enter and exit animation is requested for all three targets, the browser included.
        adapter.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}
