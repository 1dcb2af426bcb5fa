package com.dalnevia.ui.fragment;

import com.dalnevia.model.Category;
import com.dalnevia.model.Ringtone;

import java.util.List;

/**
 * Fills the extras with categories and adds a marker row with sequence 5 before continuing to the
 * first page.
 */
class HomeTrendingCallback implements i.d_2<List<Category>> {


    final HomeFragment fragment;

    HomeTrendingCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(i.b_2<List<Category>> call, i.u<List<Category>> response) {
        // b() tells whether the request succeeded, a() holds the parsed list
        if (response.b()) {
            if (response.a().size() != 0) {
                for (int i = 0; i < response.a().size(); i++) {
                    Category category = new Category();

                    category.setId(response.a().get(i).getId());
                    category.setImage(response.a().get(i).getImage());
                    category.setTitle(response.a().get(i).getTitle());
                    // Priority 1 is given to every trending category copied into the extras.
                    category.setPriority(1);

                    fragment.extras.add(category);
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
    public void a(i.b_2<List<Category>> call, Throwable t) {
        fragment.loadFirstPage();
    }
}
