package com.dalnevia.ui.fragment;

import com.dalnevia.model.Category;
import com.dalnevia.model.Ringtone;

import java.util.List;

/**
 * Fills the categories list and adds a marker row with sequence 5 before continuing to the
 * first page.
 */
class HomeTrendingCallback implements retrofit2.Callback<List<Category>> {


    final HomeFragment fragment;

    HomeTrendingCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<List<Category>> call, retrofit2.Response<List<Category>> response) {
        // isSuccessful() tells whether the request succeeded, body() holds the parsed list
        if (response.isSuccessful()) {
            if (response.body().size() != 0) {
                for (int i = 0; i < response.body().size(); i++) {
                    Category category = new Category();

                    category.setId(response.body().get(i).getId());
                    category.setImage(response.body().get(i).getImage());
                    category.setTitle(response.body().get(i).getTitle());
                    // Priority 1 is given to every trending category copied into the list.
                    category.setPriority(1);

                    fragment.categories.add(category);
                }

                Ringtone categoriesItem = new Ringtone();
                categoriesItem.setSequence(5);
                fragment.items.add(categoriesItem);
            }
        }

        // The first page loads on success, on an empty response and on failure alike, so the feed
        // does not depend on this section.
        fragment.loadFirstPage();
    }

    @Override
    public void onFailure(retrofit2.Call<List<Category>> call, Throwable t) {
        fragment.loadFirstPage();
    }
}
