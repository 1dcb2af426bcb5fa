/*
 * A Retrofit callback for UserFragment that writes straight into the fragment's package fields:
 * feedItems, adCounter, pageIndex, loaded and its views.
 */
package com.dalnevia.ui.fragment;

import android.view.View;

import com.dalnevia.api.ApiClient;
import com.dalnevia.model.Ringtone;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Like UserOwnContentCallback, for another user's list: it replaces the feed with the first page,
 * clears the spinner and shows the list, the empty image or the error view.
 */
class UserOtherContentCallback implements Callback<List<Ringtone>>
{
    /**
     * The fragment whose list, counters and views this callback changes.
     */
    final UserFragment fragment;

    UserOtherContentCallback(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<Ringtone>> call, Response<List<Ringtone>> response)
    {
        // Runs on every response, including unsuccessful ones, before the success check.
        ApiClient.checkResponse(this.fragment.getActivity(), response);

        if (response.isSuccessful()) {
            // The list is cleared only on success, so after an HTTP error the old items are still
            // in feedItems while the error view shows.
            this.fragment.feedItems.clear();

            if (response.body().size() != 0) {
                for (int i = 0; i < response.body().size(); i++) {
                    this.fragment.feedItems.add(response.body().get(i));

                    if (this.fragment.adsEnabled) {
                        // adCounter is not reset here, so it carries over from earlier responses.
                        // With adInterval 2 and a count of 1 left over, items A, B, C give A, P,
                        // B, C, P.
                        this.fragment.adCounter++;

                        // Once adInterval items have been added, a placeholder with sequence
                        // 4 is inserted and the counter restarts at zero.
                        if (this.fragment.adCounter == this.fragment.adInterval) {
                            this.fragment.adCounter = 0;
                            Ringtone placeholderItem = new Ringtone();
                            placeholderItem.setSequence(4);
                            this.fragment.feedItems.add(placeholderItem);
                        }
                    }
                }

                // A single redraw after the whole page, including placeholders, has been added.
                this.fragment.adapter.notifyDataSetChanged();

                // The page index moves on only when items came back, so an empty or failed reply
                // leaves the next request asking for the same page.
                this.fragment.pageIndex++; // Increment Next Page
                this.fragment.loaded = true;

                this.fragment.recyclerView.setVisibility(View.VISIBLE);
                this.fragment.emptyImage.setVisibility(View.GONE);
                this.fragment.errorLayout.setVisibility(View.GONE);
            } else {
                // On an empty page the cleared list is hidden and the empty image shows instead.
                this.fragment.recyclerView.setVisibility(View.GONE);
                this.fragment.emptyImage.setVisibility(View.VISIBLE);
                this.fragment.errorLayout.setVisibility(View.GONE);
            }
        } else {
            this.fragment.recyclerView.setVisibility(View.GONE);
            this.fragment.emptyImage.setVisibility(View.GONE);
            this.fragment.errorLayout.setVisibility(View.VISIBLE);
        }

        // Reached on every response path, so the pull spinner always stops.
        this.fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(Call<List<Ringtone>> call, Throwable t)
    {
        // On a network failure the list contents are left as they are and only the error view
        // shows.
        this.fragment.recyclerView.setVisibility(View.GONE);
        this.fragment.emptyImage.setVisibility(View.GONE);
        this.fragment.errorLayout.setVisibility(View.VISIBLE);

        this.fragment.refreshLayout.setRefreshing(false);
    }


}
