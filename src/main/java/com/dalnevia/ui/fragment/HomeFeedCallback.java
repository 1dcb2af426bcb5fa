/*
 * Appends a further page of the home feed. Each ringtone goes into items, and while ads are
 * enabled an ad row with sequence 4 is added every adInterval items; page then advances and
 * canLoadMore reopens. adCounter is kept in the fragment, so the spacing carries over between
 * pages. The load-more footer is hidden on every outcome.
 */
package com.dalnevia.ui.fragment;

import android.view.View;

import com.dalnevia.model.Ringtone;

import java.util.List;

class HomeFeedCallback implements retrofit2.Callback<List<Ringtone>> {


    final HomeFragment fragment;

    HomeFeedCallback(HomeFragment fragment) {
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
                // page and canLoadMore change only for a non-empty page. An empty page leaves
                // canLoadMore false, so scrolling stops requesting more.
                fragment.page++;
                fragment.canLoadMore = true;
            }
        } else {
            // A failed page may be asked for again.
            fragment.canLoadMore = true;
        }

        fragment.loadMoreLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(retrofit2.Call<List<Ringtone>> call, Throwable t) {
        // A network failure reopens paging without advancing page, so the next downward scroll
        // asks for the same page again.
        fragment.canLoadMore = true;
        fragment.loadMoreLayout.setVisibility(View.GONE);
    }
}
