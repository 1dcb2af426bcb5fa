/*
 * Receives the reply to the category request for the ringtone activity. When the reply succeeds
 * with a non-empty body, the categories are appended to the activity's list, its adapter is
 * notified and the category views are shown. An empty body, an error status or a failed call hides
 * the category layout instead. The loading indicator is hidden on every response and on failure.
 */
package com.dalnevia.ui.activities;

import android.view.View;

import com.dalnevia.api.ApiClient;
import com.dalnevia.model.Category;

import java.util.List;

class RingtoneCategoriesCallback implements retrofit2.Callback<List<Category>> {
    final RingtoneActivity activity;

    RingtoneCategoriesCallback(RingtoneActivity ringtoneActivity) {
        this.activity = ringtoneActivity;
    }

    @Override
    public void onResponse(retrofit2.Call<List<Category>> call, retrofit2.Response<List<Category>> response) {
        // checkResponse runs on every response, before the status is inspected.
        ApiClient.checkResponse(this.activity, response);
        this.activity.categoryLoading.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            if (response.body().size() != 0) {
                // Items are appended to whatever categoryList already holds, and the list is not
                // cleared first.
                for (int index = 0; index < response.body().size(); index++) {
                    this.activity.categoryList.add(response.body().get(index));
                }
                // The adapter is notified once, after the whole batch has been added.
                this.activity.categoryAdapter.notifyDataSetChanged();
                this.activity.categoryView.setVisibility(View.VISIBLE);
                this.activity.categoryLayout.setVisibility(View.VISIBLE);
            } else {
                this.activity.categoryLayout.setVisibility(View.GONE);
            }
        } else {
            this.activity.categoryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<List<Category>> call, Throwable t) {
        this.activity.categoryLayout.setVisibility(View.GONE);
        this.activity.categoryLoading.setVisibility(View.GONE);
    }
}
