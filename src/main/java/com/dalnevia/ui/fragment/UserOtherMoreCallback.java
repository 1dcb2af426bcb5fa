package com.dalnevia.ui.fragment;

import android.view.View;

import com.dalnevia.model.Ringtone;

import java.util.List;

/**
 * Appends a page to feedItems, adding an ad placeholder (sequence 4) after every adInterval
 * items while adsEnabled is true.
 */
class UserOtherMoreCallback implements retrofit2.Callback<List<Ringtone>> {

    final UserFragment fragment;

    UserOtherMoreCallback(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<List<Ringtone>> call, retrofit2.Response<List<Ringtone>> response) {
        // body() is read only after isSuccessful() holds; an empty successful page leaves
        // pageIndex unchanged.
        if (response.isSuccessful() && response.body().size() != 0) {
            for (int i = 0; i < response.body().size(); i++) {
                fragment.feedItems.add(response.body().get(i));

                // Add a placeholder item after every adInterval items
                if (fragment.adsEnabled) {
                    fragment.adCounter += 1;
                    // adCounter is kept across pages, so placement depends on the running total,
                    // not the page size.
                    if (fragment.adCounter == fragment.adInterval) {
                        fragment.adCounter = 0;
                        Ringtone adInsert = new Ringtone();
                        adInsert.setSequence(4);
                        fragment.feedItems.add(adInsert);
                    }
                }
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.pageIndex += 1;
            // Only a non-empty successful page re-enables paging; otherwise hasMore stays as the
            // scroll listener left it.
            fragment.hasMore = true;
        }
        // Runs on every response, so the footer hides even when paging stays off.
        fragment.loadMoreLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(retrofit2.Call<List<Ringtone>> call, Throwable t) {
        // hasMore is not touched here, so after a network failure it stays as the scroll listener
        // left it.
        fragment.loadMoreLayout.setVisibility(View.GONE);
    }

}
