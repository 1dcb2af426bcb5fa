/*
 * Handles the server's reply to an action on one ringtone in RingtoneActivity. A successful HTTP
 * response shows the server's message as a toast and removes the item with itemId from the
 * activity. Failures do nothing.
 */
package com.dalnevia.ui.activities;

import android.widget.Toast;

import com.dalnevia.model.ApiResponse;

import es.dmoral.toasty.Toasty;

class ResultToastCallback implements retrofit2.Callback<ApiResponse> {
    final RingtoneActivity activity;
    final Integer itemId;

    ResultToastCallback(RingtoneActivity ringtoneActivity, Integer itemId) {
        this.activity = ringtoneActivity;
        this.itemId = itemId;
    }

    public void onResponse(retrofit2.Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
        if (response.isSuccessful()) {
            if (response.body().getCode().intValue() == 200) {
                Toasty.success(this.activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toasty.success(this.activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            }
            // The item is removed whatever code the body carries, as long as the HTTP call
            // succeeded.
            this.activity.removeItem(this.itemId);
        }
    }

    public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
    }
}
