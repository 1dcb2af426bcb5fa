/*
 * Span-size lookup for HomeFragment's grid. The item at position 0 spans 2 columns and every other
 * item spans 1.
 */
package com.dalnevia.ui.fragment;

import android.support.v7.widget.GridLayoutManager;

class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {


    final HomeFragment fragment;

    HomeSpanSizeLookup(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // Example: in a two-column grid, position 0 fills a whole row and positions 1 and 2 share
        // the next row.
        if (position == 0)
            return 2;

        return 1;
    }
}
