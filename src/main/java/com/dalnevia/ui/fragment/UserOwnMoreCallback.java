package com.dalnevia.ui.fragment;

import android.view.View;

import com.dalnevia.model.Ringtone;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Appends one page of the signed-in user's own list to the feed; on an empty or failed response,
 * the list and pageIndex stay as they are.
 */
class UserOwnMoreCallback implements Callback<List<Ringtone>>
{
    final UserFragment fragment;

    UserOwnMoreCallback(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<Ringtone>> call, Response<List<Ringtone>> response)
    {
        // An empty body counts as the end, and hasMore is left unchanged.
        if (response.isSuccessful() && response.body().size() != 0) {
            // Example: adInterval 5 with adCounter at 3 from earlier pages puts a placeholder
            // after the second row of this page.
            for (int i = 0; i < response.body().size(); i++) {
                this.fragment.feedItems.add(response.body().get(i));

                if (this.fragment.adsEnabled) {
                    this.fragment.adCounter++;
                    // Placeholders use the same adCounter as the refresh callbacks,
                    // keeping the spacing even across pages.
                    if (this.fragment.adCounter == this.fragment.adInterval) {
                        this.fragment.adCounter = 0;
                        Ringtone placeholderItem = new Ringtone();
                        placeholderItem.setSequence(4);
                        this.fragment.feedItems.add(placeholderItem);
                    }
                }
            }

            this.fragment.adapter.notifyDataSetChanged();

            this.fragment.pageIndex++; // Increment Next Page
            this.fragment.hasMore = true;
        } else if (!response.isSuccessful()) {
            // A failed page may be asked for again.
            this.fragment.hasMore = true;
        }

        // Runs whether or not items were added, so the footer always hides.
        this.fragment.loadMoreLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<List<Ringtone>> call, Throwable t)
    {
        // A network failure re-enables paging just as a non-success code does. pageIndex is
        // unchanged, so the same page is asked for next time.
        this.fragment.hasMore = true;
        this.fragment.loadMoreLayout.setVisibility(View.GONE);
    }
}
