/*
 * Loads the first page of search results into SearchActivity. Each returned ringtone is appended
 * to items, and when ads are enabled a placeholder Ringtone with sequence 4 is added after every
 * adInterval results, counted with the activity's adCounter. A non-empty reply advances page and
 * shows the list, an empty one shows the empty image, and an unsuccessful response or a failure
 * shows the error layout. The refresh spinner is stopped on every path.
 */
package com.dalnevia.ui.activities;

import android.view.View;

import com.dalnevia.api.ApiClient;
import com.dalnevia.model.Ringtone;

import java.util.List;

class SearchLoadCallback implements retrofit2.Callback<List<Ringtone>> {

    final SearchActivity activity;

    SearchLoadCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<List<Ringtone>> call, retrofit2.Response<List<Ringtone>> response) {

        // checkResponse runs before the success check, so it also sees responses that failed.
        ApiClient.checkResponse(activity, response);

        if (response.isSuccessful()) {
            if (response.body().size() != 0) {
                for (int i = 0; i < response.body().size(); i++) {

                    activity.items.add(response.body().get(i));
                    if (activity.adsEnabled) {
                        // With adInterval 3, results r1 to r7 become r1 r2 r3 ad r4 r5 r6 ad r7,
                        // leaving adCounter at 1 for the next page.
                        activity.adCounter++;
                        // insert an ad placeholder row after every adInterval items
                        if (activity.adCounter == activity.adInterval) {
                            activity.adCounter = 0;
                            Ringtone row = new Ringtone();
                            row.setSequence(4);
                            activity.items.add(row);
                        }
                    }

                }
                activity.resultsAdapter.notifyDataSetChanged();
                activity.page++;
                // isLoading is set true only after a non-empty page; an empty page or a failure
                // leaves it as it was.
                activity.isLoading = true;

                activity.resultsList.setVisibility(View.VISIBLE);
                activity.emptyImage.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.GONE);
            } else {

                activity.resultsList.setVisibility(View.GONE);
                activity.emptyImage.setVisibility(View.VISIBLE);
                activity.errorLayout.setVisibility(View.GONE);
            }
        } else {
            activity.resultsList.setVisibility(View.GONE);
            activity.emptyImage.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
        }

        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(retrofit2.Call<List<Ringtone>> call, Throwable t) {
        activity.resultsList.setVisibility(View.GONE);
        activity.emptyImage.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
        activity.refreshLayout.setRefreshing(false);
    }
}
