/*
 * Works directly on HomeFragment's fields rather than on copies. items and adCounter carry over
 * from earlier steps and pages, so the spacing of inserted rows continues across responses. page
 * and loaded record that a non-empty page arrived.
 */
package com.dalnevia.ui.fragment;

import android.view.View;

import com.dalnevia.api.ApiClient;
import com.dalnevia.model.Ringtone;

import java.util.List;

/**
 * Last step of the home chain: appends the first feed page after the slider and trending rows,
 * shows the list (or the empty image when there are no rows at all, or the error view) and ends
 * the refresh.
 */
class HomeFirstPageCallback implements retrofit2.Callback<List<Ringtone>> {

    final HomeFragment fragment;

    HomeFirstPageCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<List<Ringtone>> call, retrofit2.Response<List<Ringtone>> response) {
        ApiClient.checkResponse(fragment.getActivity(), response);
        if (response.isSuccessful()) {
            for (int i = 0; i < response.body().size(); i++) {
                fragment.items.add(response.body().get(i));

                // adCounter counts rows since the last inserted item and is an Integer, so it is
                // compared with equals. With adInterval 3 and seven rows, empty Ringtones with
                // sequence 4 go after rows 3 and 6, and the counter ends at 1, which carries into
                // the next page.
                if (fragment.adsEnabled) {
                    fragment.adCounter++;

                    if (fragment.adCounter.equals(fragment.adInterval)) {
                        fragment.adCounter = 0;
                        Ringtone adItem = new Ringtone();
                        adItem.setSequence(4);
                        fragment.items.add(adItem);
                    }
                }
            }
            fragment.adapter.notifyDataSetChanged();
            // An empty page leaves page and loaded as they were.
            if (response.body().size() != 0) {
                fragment.page++;
                fragment.loaded = true;
            }
            // Emptiness is judged on the whole list, including the slider and trending rows added
            // earlier, so the empty image shows only when nothing at all is listed.
            fragment.recyclerView.setVisibility(fragment.items.isEmpty() ? View.GONE : View.VISIBLE);
            fragment.emptyImage.setVisibility(fragment.items.isEmpty() ? View.VISIBLE : View.GONE);
            fragment.errorLayout.setVisibility(View.GONE);
        } else {
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.emptyImage.setVisibility(View.GONE);
            fragment.errorLayout.setVisibility(View.VISIBLE);
        }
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
