/*
 * Handles the response that refills the popular list: it appends the returned ringtones to the
 * fragment's items, inserting a placeholder after every adInterval of them while ads are enabled,
 * then picks which of the list, empty image or error layout to show. It writes the fragment's
 * package-private fields directly. An unsuccessful response or a failed call shows the error
 * layout, and every path ends by stopping the refresh spinner.
 */
package com.dalnevia.ui.fragment;

import android.view.View;

import com.dalnevia.api.ApiClient;
import com.dalnevia.model.Ringtone;

import java.util.List;

class PopularFragmentRefreshCallback implements retrofit2.Callback<List<Ringtone>> {

    final PopularFragment fragment;

    PopularFragmentRefreshCallback(PopularFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<List<Ringtone>> call, retrofit2.Response<List<Ringtone>> response) {
        // checkResponse runs on every response, before success is tested.
        ApiClient.checkResponse(this.fragment.getActivity(), response);
        if (response.isSuccessful()) {
            // Items are appended, not cleared, so the caller must clear items first for the
            // refresh to start from an empty list.
            if (response.body().size() != 0) {
                for (int i = 0; i < response.body().size(); i++) {
                    this.fragment.items.add(response.body().get(i));

                    // Add a placeholder item after every adInterval items
                    if (this.fragment.adsEnabled) {
                        this.fragment.adCounter++;
                        // With adInterval 3 and 7 items, placeholders follow items 3 and 6, and
                        // adCounter ends at 1, carrying into the next page.
                        if (this.fragment.adCounter == this.fragment.adInterval) {
                            this.fragment.adCounter = 0;
                            Ringtone adInsert = new Ringtone();
                            adInsert.setSequence(4);
                            this.fragment.items.add(adInsert);
                        }
                    }
                }
                this.fragment.adapter.notifyDataSetChanged();
                // page advances only when a non-empty page arrives; empty or unsuccessful
                // responses leave it unchanged.
                this.fragment.page++;
                // Once set, showing the tab again no longer refreshes it; an empty first page
                // leaves loaded untouched.
                this.fragment.loaded = true;
                this.fragment.recyclerView.setVisibility(View.VISIBLE);
                this.fragment.emptyImage.setVisibility(View.GONE);
                this.fragment.errorLayout.setVisibility(View.GONE);
            } else {
                // A successful but empty response shows the empty image, with page and loaded left
                // as they were.
                this.fragment.recyclerView.setVisibility(View.GONE);
                this.fragment.emptyImage.setVisibility(View.VISIBLE);
                this.fragment.errorLayout.setVisibility(View.GONE);
            }
        }  else {
            this.fragment.recyclerView.setVisibility(View.GONE);
            this.fragment.emptyImage.setVisibility(View.GONE);
            this.fragment.errorLayout.setVisibility(View.VISIBLE);
        }
        this.fragment.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onFailure(retrofit2.Call<List<Ringtone>> call, Throwable t) {
        // A network failure is shown the same way as an unsuccessful response.
        this.fragment.recyclerView.setVisibility(View.GONE);
        this.fragment.emptyImage.setVisibility(View.GONE);
        this.fragment.errorLayout.setVisibility(View.VISIBLE);
        this.fragment.swipeRefresh.setRefreshing(false);
    }

}
