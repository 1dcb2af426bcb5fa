/*
 * Handles the reply for the first page of a category's ringtones in CategoryActivity. Ringtones
 * are appended to the activity's items; when ads are enabled, an ad placeholder row follows every
 * adInterval ringtones. Then the page counter advances and the list is shown. An empty body shows
 * the empty image, and an error response or a network failure shows the error layout.
 */
package com.dalnevia.ui.activities;

import android.view.View;

import com.dalnevia.api.ApiClient;
import com.dalnevia.model.Ringtone;

import java.util.List;

class CategoryListCallback implements retrofit2.Callback<List<Ringtone>> {
    final CategoryActivity activity;

    CategoryListCallback(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    public void onResponse(retrofit2.Call<List<Ringtone>> call, retrofit2.Response<List<Ringtone>> response) {
        ApiClient.checkResponse(this.activity, response);
        if (response.isSuccessful()) {
            if (response.body().size() != 0) {
                for (int i = 0; i < response.body().size(); i++) {
                    this.activity.items.add(response.body().get(i));
                    if (this.activity.adsEnabled) {
                        // adCounter is an activity field that both page callbacks share. With an
                        // interval of 5, a placeholder follows the 5th, 10th and so on ringtone
                        // across all pages, not within each page. Only a refresh or reload resets
                        // it.
                        this.activity.adCounter = Integer.valueOf(this.activity.adCounter.intValue() + 1);
                        if (this.activity.adCounter == this.activity.adInterval) {
                            this.activity.adCounter = Integer.valueOf(0);
                            // view type 4 marks an ad placeholder row
                            Ringtone adItem = new Ringtone();
                            adItem.setSequence(4);
                            this.activity.items.add(adItem);
                        }
                    }
                }
                // The adapter is notified once for the whole batch, after all rows are added.
                this.activity.adapter.notifyDataSetChanged();
                // currentPage advances only when a non-empty page has arrived.
                this.activity.currentPage = Integer.valueOf(this.activity.currentPage.intValue() + 1);
                this.activity.loadingMore = true;
                this.activity.recyclerView.setVisibility(View.VISIBLE);
                this.activity.emptyImage.setVisibility(View.GONE);
                this.activity.errorLayout.setVisibility(View.GONE);
            } else {
                this.activity.recyclerView.setVisibility(View.GONE);
                this.activity.emptyImage.setVisibility(View.VISIBLE);
                this.activity.errorLayout.setVisibility(View.GONE);
            }
        } else {
            this.activity.recyclerView.setVisibility(View.GONE);
            this.activity.emptyImage.setVisibility(View.GONE);
            this.activity.errorLayout.setVisibility(View.VISIBLE);
        }
        // The pull-to-refresh spinner stops on every response path, whether the list, the empty
        // image or the error layout is shown.
        this.activity.refreshLayout.setRefreshing(false);
    }

    /**
     * A network failure shows the same error state as an unsuccessful response.
     */
    public void onFailure(retrofit2.Call<List<Ringtone>> call, Throwable t) {
        this.activity.recyclerView.setVisibility(View.GONE);
        this.activity.emptyImage.setVisibility(View.GONE);
        this.activity.errorLayout.setVisibility(View.VISIBLE);
        this.activity.refreshLayout.setRefreshing(false);
    }
}
