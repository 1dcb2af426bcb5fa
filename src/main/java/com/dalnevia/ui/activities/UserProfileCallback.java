/*
 * Retrofit callback that fills UserActivity's profile header from a list of name/value pairs:
 * follower, following and ringtone counts, social links and email, follow state and the trusted
 * badge. Names are matched exactly, and unknown ones are skipped. An unsuccessful response or a
 * network failure shows an indefinite no-connection snackbar whose retry action calls
 * loadUserStatus again. The follow button is re-enabled in every outcome.
 */
package com.dalnevia.ui.activities;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.dalnevia.model.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import setjio.dalnevia.R;

class UserProfileCallback implements Callback<ApiResponse> {
    final UserActivity activity;

    UserProfileCallback(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        if (response.isSuccessful()) {
            for (int i = 0; i < response.body().getValues().size(); i++) {
                if (response.body().getValues().get(i).getName().equals("followers")) {
                    // Counts arrive as strings and are parsed before formatCount. A non-numeric
                    // value makes parseInt throw NumberFormatException out of onResponse.
                    activity.followersCountText.setText(UserActivity.formatCount(Integer.parseInt(response.body().getValues().get(i).getValue())));
                }
                if (response.body().getValues().get(i).getName().equals("followings")) {
                    activity.followingCountText.setText(UserActivity.formatCount(Integer.parseInt(response.body().getValues().get(i).getValue())));
                }
                if (response.body().getValues().get(i).getName().equals("ringtones")) {
                    activity.ringtoneCountText.setText(UserActivity.formatCount(Integer.parseInt(response.body().getValues().get(i).getValue())));
                }
                if (response.body().getValues().get(i).getName().equals("facebook")) {
                    activity.facebookUrl = response.body().getValues().get(i).getValue();
                    if (!(activity.facebookUrl == null || activity.facebookUrl.isEmpty() || !(activity.facebookUrl.startsWith("http://") || activity.facebookUrl.startsWith("https://")))) {
                        activity.facebookButton.setVisibility(View.VISIBLE);
                    }
                }
                if (response.body().getValues().get(i).getName().equals("twitter")) {
                    activity.twitterUrl = response.body().getValues().get(i).getValue();
                    if (!(activity.twitterUrl == null || activity.twitterUrl.isEmpty() || !(activity.twitterUrl.startsWith("http://") || activity.twitterUrl.startsWith("https://")))) {
                        activity.twitterButton.setVisibility(View.VISIBLE);
                    }
                }
                if (response.body().getValues().get(i).getName().equals("instagram")) {
                    activity.instagramUrl = response.body().getValues().get(i).getValue();
                    if (!(activity.instagramUrl == null || activity.instagramUrl.isEmpty() || !(activity.instagramUrl.startsWith("http://") || activity.instagramUrl.startsWith("https://")))) {
                        activity.instagramButton.setVisibility(View.VISIBLE);
                    }
                }
                if (response.body().getValues().get(i).getName().equals("email")) {
                    activity.emailAddress = response.body().getValues().get(i).getValue();
                    // Email needs only to be non-empty to show its button.
                    if (!(activity.emailAddress == null || activity.emailAddress.isEmpty())) {
                        activity.emailButton.setVisibility(View.VISIBLE);
                    }
                }
                if (response.body().getValues().get(i).getName().equals("follow")) {
                    // Only the exact string "true" means the user is followed; "TRUE", "1" or
                    // anything else shows Follow.
                    if (response.body().getValues().get(i).getValue().equals("true")) {
                        activity.followButton.setText("UnFollow");
                    } else {
                        activity.followButton.setText("Follow");
                    }
                }
                if (response.body().getValues().get(i).getName().equals("follow")) {
                    if (response.body().getValues().get(i).getValue().equals("true")) {
                        activity.followButton.setText("UnFollow");
                    } else {
                        activity.followButton.setText("Follow");
                    }
                }
                if (response.body().getValues().get(i).getName().equals("trusted")) {
                    // Unlike the link buttons, the trusted icon is set both ways, so a later
                    // "false" hides an icon shown earlier.
                    if (response.body().getValues().get(i).getValue().equals("true")) {
                        activity.trustedIcon.setVisibility(View.VISIBLE);
                    } else {
                        activity.trustedIcon.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Retry goes through UserLoadRetryListener to loadUserStatus. LENGTH_INDEFINITE keeps
            // the snackbar up until the user acts or it is replaced.
            Snackbar snackbar = Snackbar.make(activity.coordinatorLayout, activity.getResources().getString(R.string.no_connexion), Snackbar.LENGTH_INDEFINITE).setAction(activity.getResources().getString(R.string.retry), new UserLoadRetryListener(this));
            // Red action text and yellow message text are set on the snackbar's own views before
            // it is shown.
            snackbar.setActionTextColor(Color.RED);
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.YELLOW);
            snackbar.show();
        }
        // Re-enabled after the body is processed, so it also covers the unsuccessful branch.
        activity.followButton.setEnabled(true);
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        // Same snackbar as the unsuccessful-response branch, but the retry action is a
        // UserLoadErrorRetryListener; both retry paths call loadUserStatus.
        activity.followButton.setEnabled(true);
        Snackbar snackbar = Snackbar.make(activity.coordinatorLayout, activity.getResources().getString(R.string.no_connexion), Snackbar.LENGTH_INDEFINITE).setAction(activity.getResources().getString(R.string.retry), new UserLoadErrorRetryListener(this));
        snackbar.setActionTextColor(Color.RED);
        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.YELLOW);
        snackbar.show();
    }
}
