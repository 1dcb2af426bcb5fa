package com.dalnevia.ui.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalnevia.ui.activities.IntroActivity;

/**
 * Intro page transformer: a slide fades as it moves away from the centre.
 */
public class FadePageTransformer implements ViewPager.PageTransformer {

    public FadePageTransformer(IntroActivity activity) {
    }

    @Override
    public void transformPage(View page, float position) {
        // Position 0 gives alpha 1 and 0.5 gives alpha 0.5. From 1 or -1 outward the alpha stays
        // at 0.
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
