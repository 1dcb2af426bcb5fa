/*
 * Fills SectionActivity with the category list for a section. A successful reply appends each
 * category to items and shows the list, or shows the empty image when none arrive, while an
 * unsuccessful response or a network failure shows the error layout. The refresh spinner is
 * stopped on every path.
 */
package com.dalnevia.ui.activities;

import android.view.View;

import com.dalnevia.api.ApiClient;
import com.dalnevia.model.Category;

import java.util.List;

class SectionListCallback implements retrofit2.Callback<List<Category>> {

    final SectionActivity activity;

    SectionListCallback(SectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<List<Category>> call, retrofit2.Response<List<Category>> response) {

        // checkResponse runs before the success check, so it sees failed replies too.
        ApiClient.checkResponse(activity, response);

        if (response.isSuccessful()) {
            if (response.body().size() != 0) {
                // Categories are appended to whatever items already holds; this callback never
                // clears the list.
                for (int i = 0; i < response.body().size(); i++) {
                    activity.items.add(response.body().get(i));
                }

                // notifyDataSetChanged follows the loop, so the adapter is told once for the whole
                // batch.
                activity.sectionAdapter.notifyDataSetChanged();

                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.emptyImage.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.GONE);
            } else {

                activity.recyclerView.setVisibility(View.GONE);
                activity.emptyImage.setVisibility(View.VISIBLE);
                activity.errorLayout.setVisibility(View.GONE);
            }
            // loading is set true for both non-empty and empty successful replies, but stays
            // unchanged on an unsuccessful response or a failure.
            activity.loading = true;
        } else {

            activity.recyclerView.setVisibility(View.GONE);
            activity.emptyImage.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
        }

        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(retrofit2.Call<List<Category>> call, Throwable t) {
        activity.recyclerView.setVisibility(View.GONE);
        activity.emptyImage.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);

        activity.refreshLayout.setRefreshing(false);
    }
}
