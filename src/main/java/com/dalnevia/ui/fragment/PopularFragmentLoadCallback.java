package com.dalnevia.ui.fragment;

import android.view.View;

import com.dalnevia.model.Ringtone;

import java.util.List;

/**
 * Appends one page of results for infinite scroll; inserts an ad placeholder (sequence 4) after
 * every adInterval real items, carrying the counter across pages.
 */
class PopularFragmentLoadCallback implements retrofit2.Callback<List<Ringtone>> {

    final PopularFragment fragment;

    PopularFragmentLoadCallback(PopularFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<List<Ringtone>> call, retrofit2.Response<List<Ringtone>> response) {
        // An empty page changes nothing but still hides the load-more spinner; after an
        // unsuccessful one the same page may be requested again.
        if (response.isSuccessful() && response.body().size() != 0) {
            for (int i = 0; i < response.body().size(); i++) {
                this.fragment.items.add(response.body().get(i));

                // Add a placeholder item after every adInterval items
                if (this.fragment.adsEnabled) {
                    this.fragment.adCounter++;
                    // adCounter persists between pages: with adInterval 8 and pages of 5, the first
                    // placeholder lands after item 8, i.e. third item of page two.
                    if (this.fragment.adCounter == this.fragment.adInterval) {
                        this.fragment.adCounter = 0;
                        Ringtone adInsert = new Ringtone();
                        adInsert.setSequence(4);
                        this.fragment.items.add(adInsert);
                    }
                }
            }
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.page++;
            // Flipped back to true so the scroll listener may trigger the next page.
            this.fragment.canLoadMore = true;
        } else if (!response.isSuccessful()) {
            this.fragment.canLoadMore = true;
        }
        this.fragment.loadMoreLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(retrofit2.Call<List<Ringtone>> call, Throwable t) {
        this.fragment.canLoadMore = true;
        this.fragment.loadMoreLayout.setVisibility(View.GONE);
    }

}
