/*
 * Sets up the swipeable intro screen: seven page keys go to an IntroPagerAdapter, the pager gets a
 * fading page transformer, and the indicator is bound to the pager. Taps on a page, taps on the
 * next and skip buttons, and page changes each go to their own listener built with this activity,
 * and those listeners in the same package work through its fields.
 */
package com.dalnevia.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;
import com.dalnevia.adapter.IntroPagerAdapter;
import com.dalnevia.storage.SessionPrefs;
import com.dalnevia.ui.view.ClickableViewPager;
import com.dalnevia.ui.view.FadePageTransformer;

import java.util.ArrayList;
import java.util.List;

import setjio.dalnevia.R;

public class IntroActivity extends AppCompatActivity {
    ClickableViewPager viewPager;
    TextView nextDoneText;
    private IntroPagerAdapter adapter;
    private ViewPagerIndicator pageIndicator;
    private LinearLayout nextLayout, skipLayout;
    private RelativeLayout slideLayout;
    /**
     * Page keys 1 to 7 in display order; the adapter receives this list, so its size sets the page
     * count.
     */
    List<Integer> pages = new ArrayList<>();

    private SessionPrefs prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        prefs = new SessionPrefs(getApplicationContext());

        pages.add(1);
        pages.add(2);
        pages.add(3);
        pages.add(4);
        pages.add(5);
        pages.add(6);
        pages.add(7);

        nextDoneText = (TextView) findViewById(R.id.text_view_next_done);
        nextLayout = (LinearLayout) findViewById(R.id.linear_layout_next);
        skipLayout = (LinearLayout) findViewById(R.id.linear_layout_skip);

        pageIndicator = (ViewPagerIndicator) findViewById(R.id.view_pager_indicator);
        viewPager = (ClickableViewPager) findViewById(R.id.view_pager_slide);
        slideLayout = (RelativeLayout) findViewById(R.id.relative_layout_slide);

        adapter = new IntroPagerAdapter(getApplicationContext(), pages);

        viewPager.setAdapter(adapter);
        // Keeps one page built on each side of the visible one.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPageTransformer(false, new FadePageTransformer(this));
        viewPager.setOnItemClickListener(new IntroPageListener(this));
        nextLayout.setOnClickListener(new IntroNextClickListener(this));
        viewPager.setOnPageChangeListener(new IntroPageChangeListener(this));
        skipLayout.setOnClickListener(new IntroSkipClickListener(this));
        viewPager.setClipToPadding(false);
        viewPager.setPageMargin(0);
        // Comes after setAdapter, so the pager already holds its adapter when the indicator is
        // bound to it.
        pageIndicator.setupWithViewPager(viewPager);
    }
}
