package com.dalnevia.ui.activities;

import android.view.View;

import com.dalnevia.model.Ringtone;

import java.util.List;

/**
 * Appends one more page of search results and inserts an ad row after every adInterval ringtones.
 */
class SearchPageCallback implements retrofit2.Callback<List<Ringtone>> {

    final SearchActivity activity;

    SearchPageCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<List<Ringtone>> call, retrofit2.Response<List<Ringtone>> response) {
        if (response.isSuccessful()) {
            // An empty page leaves page and hasMorePages as they are, so the next load asks for
            // the same page again.
            if (response.body().size() != 0) {
                for (int i = 0; i < response.body().size(); i++) {
                    activity.items.add(response.body().get(i));
                    if (activity.adsEnabled) {
                        // adCounter keeps counting across pages; with adInterval 5 and pages of
                        // 3, the ad row comes after the second item of page two.
                        activity.adCounter++;
                        // insert an ad placeholder row after every adInterval items
                        if (activity.adCounter == activity.adInterval) {
                            activity.adCounter = 0;
                            Ringtone row = new Ringtone();
                            // Sequence 4 marks this row as an ad placeholder, not as a ringtone.
                            row.setSequence(4);
                            activity.items.add(row);
                        }
                    }
                }
                activity.resultsAdapter.notifyDataSetChanged();
                activity.page++;
                activity.hasMorePages = true;
            }
        } else {
            // A failed page may be asked for again.
            activity.hasMorePages = true;
        }
        // The load-more spinner is hidden on every outcome, including failure.
        activity.loadMoreLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(retrofit2.Call<List<Ringtone>> call, Throwable t) {
        activity.hasMorePages = true;
        activity.loadMoreLayout.setVisibility(View.GONE);
    }
}
