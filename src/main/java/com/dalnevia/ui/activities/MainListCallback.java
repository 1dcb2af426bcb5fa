package com.dalnevia.ui.activities;

import com.dalnevia.model.Category;

import java.util.List;

/**
 * A successful reply is read but its result is not used, and a failure is ignored.
 */
class MainListCallback implements i.d_2<List<Category>> {

    final MainActivity activity;

    MainListCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i.b_2<List<Category>> call, i.u<List<Category>> response) {

        if (response.b()) {
            response.a().size();
        }
    }

    @Override
    public void a(i.b_2<List<Category>> call, Throwable t) {
    }

}
