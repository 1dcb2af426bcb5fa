/*
 * Span-size lookup for HomeFragment's grid that gives every position a span of 1, so each item
 * takes one column.
 */
package com.dalnevia.ui.fragment;

import android.support.v7.widget.GridLayoutManager;

class HomeSingleSpanLookup extends GridLayoutManager.SpanSizeLookup {


    final HomeFragment fragment;

    HomeSingleSpanLookup(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
