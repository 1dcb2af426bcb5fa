/*
 * Handles the category list response for CategoriesFragment. Each returned category is copied into
 * the fragment's shared categories list, the adapter is told to redraw, and one of three views is
 * shown: the recycler, the empty image or the error layout. Both the response and the failure path
 * stop the swipe-refresh spinner at the end.
 */
package com.dalnevia.ui.fragment;

import android.view.View;

import com.dalnevia.model.Category;

import java.util.List;

class CategoriesCallback implements retrofit2.Callback<List<Category>> {


    final CategoriesFragment fragment;

    CategoriesCallback(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<List<Category>> call, retrofit2.Response<List<Category>> response) {
        // isSuccessful() tells whether the request succeeded, body() holds the parsed list
        if (response.isSuccessful()) {
            // A successful but empty list shows the empty image rather than the error layout, and
            // it still marks the data as loaded.
            if (response.body().size() != 0) {
                for (int i = 0; i < response.body().size(); i++) {
                    // Only id, image and title are copied into a fresh Category, and priority is
                    // fixed at 1. CategoriesTagsCallback adds its own row with priority 2.
                    Category category = new Category();

                    category.setId(response.body().get(i).getId());
                    category.setImage(response.body().get(i).getImage());
                    category.setTitle(response.body().get(i).getTitle());
                    category.setPriority(1);

                    fragment.categories.add(category);
                }

                fragment.adapter.notifyDataSetChanged();

                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.emptyImage.setVisibility(View.GONE);
                fragment.errorLayout.setVisibility(View.GONE);
            } else {
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.emptyImage.setVisibility(View.VISIBLE);
                fragment.errorLayout.setVisibility(View.GONE);
            }

            // dataLoaded is set only on a successful response, whether or not the list was empty.
            // An unsuccessful response leaves it as it was.
            fragment.dataLoaded = true;
        } else {
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.emptyImage.setVisibility(View.GONE);
            fragment.errorLayout.setVisibility(View.VISIBLE);
        }

        // This runs on every onResponse path, so the spinner never stays on after a reply.
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(retrofit2.Call<List<Category>> call, Throwable t) {
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.emptyImage.setVisibility(View.GONE);
        fragment.errorLayout.setVisibility(View.VISIBLE);

        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
