/*
 * Receives the reply to a category list request for the splash screen but discards both the
 * response and any failure, changing no activity state.
 */
package com.dalnevia.ui.activities;

import java.util.List;

import com.dalnevia.model.Category;

class SplashListCallback implements retrofit2.Callback<List<Category>>
{
    final SplashActivity activity;
    SplashListCallback(SplashActivity activity) { this.activity = activity; }

    @Override
    public void onResponse(retrofit2.Call<List<Category>> call, retrofit2.Response<List<Category>> response) { }

    @Override
    public void onFailure(retrofit2.Call<List<Category>> call, Throwable t) { }
}
