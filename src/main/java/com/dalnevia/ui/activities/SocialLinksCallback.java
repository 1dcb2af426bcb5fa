/*
 * Retrofit callback that fills EditActivity's social-link fields from a list of name/value pairs.
 * Each pair named facebook, twitter, instagram or email has its value stored in the matching
 * activity field, and the value is copied into the matching input when it passes a check; other
 * names are skipped. The profile dialog is hidden and dismissed on success, on an unsuccessful
 * response and on failure.
 */
package com.dalnevia.ui.activities;

import com.dalnevia.model.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SocialLinksCallback implements Callback<ApiResponse> {
    final EditActivity activity;

    SocialLinksCallback(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        if (response.isSuccessful()) {
            // Names are matched exactly and case-sensitively. If a name repeats, the later value
            // overwrites the stored field.
            for (int i = 0; i < response.body().getValues().size(); i++) {
                if (response.body().getValues().get(i).getName().equals("facebook")) {
                    activity.facebookValue = response.body().getValues().get(i).getValue();
                    if (!(activity.facebookValue == null || activity.facebookValue.isEmpty() || !(activity.facebookValue.startsWith("http://") || activity.facebookValue.startsWith("https://")))) {
                        activity.facebookInput.setText(activity.facebookValue);
                    }
                }
                if (response.body().getValues().get(i).getName().equals("twitter")) {
                    activity.twitterValue = response.body().getValues().get(i).getValue();
                    if (!(activity.twitterValue == null || activity.twitterValue.isEmpty() || !(activity.twitterValue.startsWith("http://") || activity.twitterValue.startsWith("https://")))) {
                        activity.twitterInput.setText(activity.twitterValue);
                    }
                }
                if (response.body().getValues().get(i).getName().equals("instagram")) {
                    activity.instagramValue = response.body().getValues().get(i).getValue();
                    if (!(activity.instagramValue == null || activity.instagramValue.isEmpty() || !(activity.instagramValue.startsWith("http://") || activity.instagramValue.startsWith("https://")))) {
                        activity.instagramInput.setText(activity.instagramValue);
                    }
                }
                if (response.body().getValues().get(i).getName().equals("email")) {
                    activity.emailValue = response.body().getValues().get(i).getValue();
                    // Email only has to be non-empty; there is no scheme check.
                    if (!(activity.emailValue == null || activity.emailValue.isEmpty())) {
                        activity.emailInput.setText(activity.emailValue);
                    }
                }
            }
        }
        activity.profileDialog.hide();
        activity.profileDialog.dismiss();
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        activity.profileDialog.hide();
        activity.profileDialog.dismiss();
    }
}
