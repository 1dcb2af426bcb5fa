/*
 * Click handler that passes every click to the fragment's refreshCategories, the same call that
 * pull-to-refresh makes.
 */
package com.dalnevia.ui.fragment;

import android.view.View;

class CategoriesClickListener implements View.OnClickListener {


    final CategoriesFragment fragment;

    CategoriesClickListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.refreshCategories();
    }
}
