package com.dalnevia.ui.activities;

import com.dalnevia.model.ApiResponse;

import setjio.dalnevia.R;

/**
 * Reports the send result and always closes the message dialog.
 */
class MessageSendCallback implements i.d_2<ApiResponse> {
    final RingtoneActivity activity;

    MessageSendCallback(RingtoneActivity ringtoneActivity) {
        this.activity = ringtoneActivity;
    }

    public void a(i.b_2<ApiResponse> call, i.u<ApiResponse> response) {
        if (response.b()) {
            d.a.a.e_2.c(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.message_sended), 0).show();
        } else {
            d.a.a.e_2.a(this.activity.getApplicationContext(), this.activity.getString(R.string.no_connexion), 0).show();
        }
        this.activity.messageDialog.dismiss();
    }

    /**
     * Dialog closes before the error toast, matching the response path.
     */
    public void a(i.b_2<ApiResponse> call, Throwable t) {
        this.activity.messageDialog.dismiss();
        d.a.a.e_2.a(this.activity.getApplicationContext(), this.activity.getString(R.string.no_connexion), 0).show();
    }
}
