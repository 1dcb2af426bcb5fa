package com.dalnevia.ui.fragment;

import android.view.View;

import com.dalnevia.model.Ringtone;

import java.util.List;

/**
 * Appends a follow-up page and inserts an ad row every adInterval items.
 */
class FollowPageCallback implements retrofit2.Callback<List<Ringtone>> {


    final FollowFragment fragment;

    FollowPageCallback(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<List<Ringtone>> call, retrofit2.Response<List<Ringtone>> response) {
        // isSuccessful() tells whether the request succeeded, body() holds the parsed list
        if (response.isSuccessful()) {
            if (response.body().size() != 0) {
                for (int i = 0; i < response.body().size(); i++) {
                    fragment.items.add(response.body().get(i));

                    if (fragment.adsEnabled) {
                        // adCounter counts real items across pages. Example: with adInterval 5, an
                        // ad row goes in after the 5th, 10th and later items.
                        fragment.adCounter++;

                        if (fragment.adCounter == fragment.adInterval) {
                            fragment.adCounter = 0;
                            Ringtone adItem = new Ringtone();
                            adItem.setSequence(4);
                            fragment.items.add(adItem);
                        }
                    }
                }

                fragment.adapter.notifyDataSetChanged();
                // page advances and the scroll guard reopens only when items arrived. An empty
                // page leaves canLoadMore false, so scrolling stops requesting more.
                fragment.page++;
                fragment.canLoadMore = true;
            }
        } else {
            // A failed page may be asked for again.
            fragment.canLoadMore = true;
        }

        // The footer spinner is hidden on every outcome.
        fragment.loadMoreLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(retrofit2.Call<List<Ringtone>> call, Throwable t) {
        fragment.canLoadMore = true;
        fragment.loadMoreLayout.setVisibility(View.GONE);
    }
}
