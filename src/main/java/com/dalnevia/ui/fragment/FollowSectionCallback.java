/*
 * Loads the users being followed. When the list is non-empty, a section marker row with sequence 3
 * goes into items and each user goes into followings. Success, an empty result and a failure all
 * end by calling refresh, so the feed request always follows this one.
 */
package com.dalnevia.ui.fragment;

import com.dalnevia.model.FollowUser;
import com.dalnevia.model.Ringtone;

import java.util.List;

class FollowSectionCallback implements retrofit2.Callback<List<FollowUser>> {


    final FollowFragment fragment;

    FollowSectionCallback(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<List<FollowUser>> call, retrofit2.Response<List<FollowUser>> response) {
        // isSuccessful() tells whether the request succeeded, body() holds the parsed list
        if (response.isSuccessful()) {
            // With no followed users, no section row is added, and the feed still loads through
            // refresh.
            if (response.body().size() > 0) {
                Ringtone sectionItem = new Ringtone();
                sectionItem.setSequence(3);
                fragment.items.add(sectionItem);

                for (int i = 0; i < response.body().size(); i++) {
                    fragment.followings.add(response.body().get(i));
                }

                fragment.adapter.notifyDataSetChanged();
            }
        }

        fragment.refresh();
    }

    @Override
    public void onFailure(retrofit2.Call<List<FollowUser>> call, Throwable t) {
        fragment.refresh();
    }
}
