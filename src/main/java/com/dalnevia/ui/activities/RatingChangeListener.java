package com.dalnevia.ui.activities;

import android.content.Intent;
import android.widget.RatingBar;

import com.dalnevia.api.ApiClient;
import com.dalnevia.api.RingtuneApi;

/**
 * The user's own rating: sent when logged in (the reply shows the new figures), else the bar goes back to no stars
 * and the login screen opens.
 */
class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final RingtoneActivity activity;

    RatingChangeListener(RingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Changes made from code, such as setRating(0) below, also reach this listener; fromUser
        // filters them out.
        if (!fromUser) {
            return;
        }
        // Anything but "TRUE", including the absent "", counts as logged out.
        if (activity.prefs.getString("LOGGED").equals("TRUE")) {
            ApiClient.getClient().create(RingtuneApi.class).addRating(activity.prefs.getString("ID_USER"), activity.ringtoneId, rating)
                    .enqueue(new RatingCallback(activity));
        } else {
            ratingBar.setRating(0);
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
