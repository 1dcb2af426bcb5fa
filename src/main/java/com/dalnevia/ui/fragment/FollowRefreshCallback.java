/*
 * Handles the first page of the follow feed. Each ringtone is appended to the fragment's items,
 * and when ads are enabled an ad row with sequence 4 follows every adInterval items. The page
 * counter then advances and the list is shown. adCounter lives in the fragment, so the ad spacing
 * carries on into later pages. An unsuccessful response or a network failure shows the error
 * layout instead.
 */
package com.dalnevia.ui.fragment;

import android.view.View;

import com.dalnevia.api.ApiClient;
import com.dalnevia.model.Ringtone;

import java.util.List;

class FollowRefreshCallback implements retrofit2.Callback<List<Ringtone>> {


    final FollowFragment fragment;

    FollowRefreshCallback(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<List<Ringtone>> call, retrofit2.Response<List<Ringtone>> response) {
        ApiClient.checkResponse(fragment.getActivity(), response);

        // isSuccessful() tells whether the request succeeded, body() holds the parsed list
        if (response.isSuccessful()) {
            // A successful empty page does not advance page and changes no visibility. Only the
            // spinner is stopped.
            if (response.body().size() != 0) {
                for (int i = 0; i < response.body().size(); i++) {
                    fragment.items.add(response.body().get(i));

                    if (fragment.adsEnabled) {
                        fragment.adCounter++;

                        // Example with adInterval 8 and 20 items: adCounter reaches 8 after items
                        // 8 and 16, so ad rows follow those two items. adCounter ends at 4 and
                        // carries into the next page.
                        if (fragment.adCounter == fragment.adInterval) {
                            fragment.adCounter = 0;
                            Ringtone adItem = new Ringtone();
                            adItem.setSequence(4);
                            fragment.items.add(adItem);
                        }
                    }
                }

                fragment.adapter.notifyDataSetChanged();
                // page advances only when items arrived, so the next request asks for the
                // following page.
                fragment.page++;
                // This sets loaded and not canLoadMore, so whether the scroll listener can fetch
                // more depends on canLoadMore's value from the reset.
                fragment.loaded = true;

                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.emptyImage.setVisibility(View.GONE);
                fragment.errorLayout.setVisibility(View.GONE);
            }
        } else {
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.emptyImage.setVisibility(View.GONE);
            fragment.errorLayout.setVisibility(View.VISIBLE);
        }

        // The spinner is stopped on every onResponse path, successful or not.
        fragment.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onFailure(retrofit2.Call<List<Ringtone>> call, Throwable t) {
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.emptyImage.setVisibility(View.GONE);
        fragment.errorLayout.setVisibility(View.VISIBLE);

        fragment.swipeRefresh.setRefreshing(false);
    }
}
