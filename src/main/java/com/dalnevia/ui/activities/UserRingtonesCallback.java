/*
 * Retrofit callback for a list of Category results tied to UserActivity. onResponse and onFailure
 * both return at once, so neither the data nor an error reaches the activity.
 */
package com.dalnevia.ui.activities;

import java.util.List;

import com.dalnevia.model.Category;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UserRingtonesCallback implements Callback<List<Category>> {
    final UserActivity activity;

    UserRingtonesCallback(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
    }

    @Override
    public void onFailure(Call<List<Category>> call, Throwable t) {
    }
}
