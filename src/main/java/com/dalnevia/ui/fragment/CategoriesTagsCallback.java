/*
 * First step of the categories load. On success it appends every returned tag to the fragment's
 * tags list and adds one priority 2 placeholder category when any tags came back. It then calls
 * loadCategories so the category request continues the chain. An unsuccessful response or a
 * network failure ends the chain here, showing the error layout and stopping the spinner.
 */
package com.dalnevia.ui.fragment;

import android.view.View;

import com.dalnevia.api.ApiClient;
import com.dalnevia.model.Category;
import com.dalnevia.model.Tag;

import java.util.List;

class CategoriesTagsCallback implements retrofit2.Callback<List<Tag>> {


    final CategoriesFragment fragment;

    CategoriesTagsCallback(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<List<Tag>> call, retrofit2.Response<List<Tag>> response) {
        // checkResponse receives every response, successful or not, before the body is read.
        ApiClient.checkResponse(fragment.getActivity(), response);

        // isSuccessful() tells whether the request succeeded, body() holds the parsed list
        if (response.isSuccessful()) {
            if (response.body().size() != 0) {
                for (int i = 0; i < response.body().size(); i++) {
                    fragment.tags.add(response.body().get(i));
                }

                // A single empty Category with priority 2 stands for the whole tag group in the
                // categories list. When there are no tags, none is added.
                Category category = new Category();
                category.setPriority(2);
                fragment.categories.add(category);
            }

            fragment.adapter.notifyDataSetChanged();
            // loadCategories runs after any successful response, even one with zero tags. An empty
            // tag list therefore does not stop the categories from loading.
            fragment.loadCategories();
        } else {
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.emptyImage.setVisibility(View.GONE);
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<List<Tag>> call, Throwable t) {
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.emptyImage.setVisibility(View.GONE);
        fragment.errorLayout.setVisibility(View.VISIBLE);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
