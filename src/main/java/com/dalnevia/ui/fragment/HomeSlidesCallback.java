/*
 * Loads the slider images at the start of the home list. When any slides come back, one marker row
 * with sequence 2 is added to items. Only an unsuccessful response or a network failure ends the
 * chain early, showing the error layout and stopping the spinner. An empty slide list still moves
 * on.
 */
package com.dalnevia.ui.fragment;

import android.view.View;

import com.dalnevia.api.ApiClient;
import com.dalnevia.model.Ringtone;
import com.dalnevia.model.Slide;

import java.util.List;

/**
 * First step of the home chain: it fills the slides, then continues to loadPopularCategories.
 */
class HomeSlidesCallback implements retrofit2.Callback<List<Slide>> {


    final HomeFragment fragment;

    HomeSlidesCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<List<Slide>> call, retrofit2.Response<List<Slide>> response) {
        // checkResponse sees each response before the body is read, including unsuccessful ones.
        ApiClient.checkResponse(fragment.getActivity(), response);

        // isSuccessful() tells whether the request succeeded, body() holds the parsed list
        if (response.isSuccessful()) {
            if (response.body().size() != 0) {
                for (int i = 0; i < response.body().size(); i++) {
                    fragment.slides.add(response.body().get(i));
                }

                // The marker row carries no slide data. The slides themselves stay in the separate
                // slides list.
                Ringtone sliderItem = new Ringtone();
                sliderItem.setSequence(2);
                fragment.items.add(sliderItem);
            }

            fragment.loadPopularCategories();
        } else {
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.emptyImage.setVisibility(View.GONE);
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<List<Slide>> call, Throwable t) {
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.emptyImage.setVisibility(View.GONE);
        fragment.errorLayout.setVisibility(View.VISIBLE);
        fragment.swipeRefresh.setRefreshing(false);
    }
}
