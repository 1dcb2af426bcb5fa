/*
 * A ViewPager whose dispatchTouchEvent feeds every touch to a GestureDetector before normal
 * handling. The detector only watches, so swipes still turn pages. A single tap calls the
 * registered listener with getCurrentItem, the page shown at that moment. When no listener is set,
 * a tap does nothing.
 */
package com.dalnevia.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * ViewPager that reports a tap on its current page to an OnPageClickListener; swipes page as usual.
 */
public class ClickableViewPager extends ViewPager {
    private OnPageClickListener onItemClickListener;
    private final GestureDetector tapDetector;

    public ClickableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new TapListener());
    }

    public void setOnItemClickListener(OnPageClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector's result is ignored, so the pager still receives every event.
        tapDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public interface OnPageClickListener {
        void onPageClicked(int page);
    }

    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            if (onItemClickListener != null) {
                onItemClickListener.onPageClicked(getCurrentItem());
            }
            return true;
        }
    }
}
