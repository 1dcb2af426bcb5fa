/*
 * On a successful response, appends each related ringtone to the activity's shared list with ad
 * placeholders between them, then refreshes the pager once; error responses and failures change
 * nothing.
 */
package com.dalnevia.ui.activities;

import com.dalnevia.model.Ringtone;

import java.util.List;

/**
 * Appends the related ringtones to the pager, with an ad page after every adInterval of them when ads are on.
 */
class RelatedRingtonesCallback implements retrofit2.Callback<List<Ringtone>> {
    final RingtoneActivity activity;

    RelatedRingtonesCallback(RingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<List<Ringtone>> call, retrofit2.Response<List<Ringtone>> response) {
        if (response.isSuccessful()) {
            for (int i = 0; i < response.body().size(); i++) {
                activity.ringtones.add(response.body().get(i));
                // The check runs on the list size after each add, and the list already holds the
                // opening ringtone: with adInterval 3 an ad follows at sizes 3, 7, 11, giving
                // opening, r1, r2, ad, r3, r4, r5, ad.
                if (activity.adsEnabled && activity.ringtones.size() % (activity.adInterval + 1) == activity.adInterval) {
                    activity.ringtones.add(new Ringtone().setSequence(4));
                }
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<List<Ringtone>> call, Throwable t) {
    }
}
