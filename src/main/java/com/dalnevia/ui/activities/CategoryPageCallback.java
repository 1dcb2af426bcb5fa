/*
 * Handles each later page of a category list that scrolling asks for. Rows and ad placeholders are
 * appended the same way as for the first page, but the list, empty and error views are left as
 * they are. The scroll listener clears hasMore before the request. Every outcome sets it back to
 * true except a successful empty page, which stops further paging.
 */
package com.dalnevia.ui.activities;

import android.view.View;

import com.dalnevia.model.Ringtone;

import java.util.List;

class CategoryPageCallback implements retrofit2.Callback<List<Ringtone>> {
    final CategoryActivity activity;

    CategoryPageCallback(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    public void onResponse(retrofit2.Call<List<Ringtone>> call, retrofit2.Response<List<Ringtone>> response) {
        if (response.isSuccessful()) {
            if (response.body().size() != 0) {
                for (int i = 0; i < response.body().size(); i++) {
                    this.activity.items.add(response.body().get(i));
                    if (this.activity.adsEnabled) {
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
                this.activity.adapter.notifyDataSetChanged();
                this.activity.currentPage = Integer.valueOf(this.activity.currentPage.intValue() + 1);
                // Paging is re-enabled only after a non-empty page has been added.
                this.activity.hasMore = true;
            }
        } else {
            // A failed page may be asked for again.
            this.activity.hasMore = true;
        }
        // The loading footer is hidden on every response, the empty one included.
        this.activity.loadMoreLayout.setVisibility(View.GONE);
    }

    public void onFailure(retrofit2.Call<List<Ringtone>> call, Throwable t) {
        // Since currentPage was not advanced, the next scroll to the end asks for the same page
        // again.
        this.activity.hasMore = true;
        this.activity.loadMoreLayout.setVisibility(View.GONE);
    }
}
