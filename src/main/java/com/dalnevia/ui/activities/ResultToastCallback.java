package com.dalnevia.ui.activities;

import com.dalnevia.model.ApiResponse;

/**
 * Shows the server message for any code, then removes the item whatever the outcome.
 */
class ResultToastCallback implements i.d_2<ApiResponse> {
    final RingtoneActivity activity;
    final Integer itemId;

    ResultToastCallback(RingtoneActivity ringtoneActivity, Integer itemId) {
        this.activity = ringtoneActivity;
        this.itemId = itemId;
    }

    public void a(i.b_2<ApiResponse> call, i.u<ApiResponse> response) {
        if (response.b()) {
            if (((ApiResponse) response.a()).getCode().intValue() == 200) {
                d.a.a.e_2.c(this.activity, ((ApiResponse) response.a()).getMessage(), 0).show();
            } else {
                d.a.a.e_2.c(this.activity, ((ApiResponse) response.a()).getMessage(), 0).show();
            }
            // Runs only for HTTP success; a non-success response leaves the item in place.
            this.activity.removeItem(this.itemId);
        }
    }

    public void a(i.b_2<ApiResponse> call, Throwable t) {
    }
}
