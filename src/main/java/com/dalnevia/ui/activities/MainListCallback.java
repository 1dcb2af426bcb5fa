/*
 * Receives the category list reply for MainActivity; a successful response only has its body's
 * size read, and neither callback method updates the activity's views or fields.
 */
package com.dalnevia.ui.activities;

import com.dalnevia.model.Category;

import java.util.List;

class MainListCallback implements retrofit2.Callback<List<Category>> {

    final MainActivity activity;

    MainListCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<List<Category>> call, retrofit2.Response<List<Category>> response) {

        if (response.isSuccessful()) {
            response.body().size();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<List<Category>> call, Throwable t) {
    }

}
