package com.dalnevia.ui.fragment;

import android.view.View;

import com.dalnevia.api.ApiClient;
import com.dalnevia.model.Ringtone;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Replaces the whole feed with the first page of the signed-in user's own list; it is the refresh
 * path, as opposed to UserOwnMoreCallback which appends.
 */
class UserOwnContentCallback implements Callback<List<Ringtone>>
{
    final UserFragment fragment;

    UserOwnContentCallback(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<Ringtone>> call, Response<List<Ringtone>> response)
    {
        // Runs before the success check, so non-success responses are also passed to it.
        ApiClient.checkResponse(this.fragment.getActivity(), response);

        if (response.isSuccessful()) {
            // Clears only on success, so a failed refresh leaves the old items in the list.
            this.fragment.feedItems.clear();

            // An empty first page shows the empty image over a feed that the clear above has
            // already emptied.
            if (response.body().size() != 0) {
                for (int i = 0; i < response.body().size(); i++) {
                    this.fragment.feedItems.add(response.body().get(i));

                    // When adsEnabled is set, a placeholder with sequence 4 follows every
                    // adInterval items; with 3, rows go 1,2,3,P,4,5,6,P.
                    if (this.fragment.adsEnabled) {
                        this.fragment.adCounter++;
                        // adCounter carries across pages, so the spacing holds when pages are
                        // joined.
                        if (this.fragment.adCounter == this.fragment.adInterval) {
                            this.fragment.adCounter = 0;
                            Ringtone placeholderItem = new Ringtone();
                            placeholderItem.setSequence(4);
                            this.fragment.feedItems.add(placeholderItem);
                        }
                    }
                }

                // One notify covers both the clear and every added row.
                this.fragment.adapter.notifyDataSetChanged();

                this.fragment.pageIndex++; // Increment Next Page
                // loaded is set only when items came back, so an empty page leaves it as it
                // was.
                this.fragment.loaded = true;
                this.fragment.recyclerView.setVisibility(View.VISIBLE);
                this.fragment.emptyImage.setVisibility(View.GONE);
                this.fragment.errorLayout.setVisibility(View.GONE);
            } else {
                this.fragment.recyclerView.setVisibility(View.GONE);
                this.fragment.emptyImage.setVisibility(View.VISIBLE);
                this.fragment.errorLayout.setVisibility(View.GONE);
            }
        } else {
            // A non-success code shows only the error view, and feedItems keeps its old rows.
            this.fragment.recyclerView.setVisibility(View.GONE);
            this.fragment.emptyImage.setVisibility(View.GONE);
            this.fragment.errorLayout.setVisibility(View.VISIBLE);
        }

        // Reached on every response branch, so the spinner always stops.
        this.fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(Call<List<Ringtone>> call, Throwable t)
    {
        // A network failure uses the same views as a non-success code and leaves feedItems
        // untouched.
        this.fragment.recyclerView.setVisibility(View.GONE);
        this.fragment.emptyImage.setVisibility(View.GONE);
        this.fragment.errorLayout.setVisibility(View.VISIBLE);

        this.fragment.refreshLayout.setRefreshing(false);
    }
}
