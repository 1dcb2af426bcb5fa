/*
 * Retrofit callback for a follow toggle on UserActivity. The body code says which way the toggle
 * went, and the button label and follower count are updated to match; the follow button is
 * re-enabled on every outcome.
 */
package com.dalnevia.ui.activities;

import com.dalnevia.model.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FollowCallback implements Callback<ApiResponse> {
    final UserActivity activity;

    FollowCallback(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        if (response.isSuccessful()) {
            // Code 200 means now following, and the count text is parsed and bumped, so "5"
            // becomes "6". The text must be a plain integer for parseInt. A code other than 200 or
            // 202 changes nothing.
            if (response.body().getCode().equals(200)) {
                activity.followButton.setText("UnFollow");
                activity.followersCountText.setText("" + (Integer.parseInt(activity.followersCountText.getText().toString()) + 1));
            } else if (response.body().getCode().equals(202)) {
                activity.followButton.setText("Follow");
                activity.followersCountText.setText("" + (Integer.parseInt(activity.followersCountText.getText().toString()) - 1));
            }
        }
        activity.followButton.setEnabled(true);
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        activity.followButton.setEnabled(true);
    }
}
