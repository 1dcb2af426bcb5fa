/*
 * Reports the result of sending a message from RingtoneActivity. A successful HTTP response shows
 * a success toast, anything else shows a no-connection error toast, and the message dialog is
 * closed in every case.
 */
package com.dalnevia.ui.activities;

import android.widget.Toast;

import com.dalnevia.model.ApiResponse;

import es.dmoral.toasty.Toasty;

import setjio.dalnevia.R;

class MessageSendCallback implements retrofit2.Callback<ApiResponse> {
    final RingtoneActivity activity;

    MessageSendCallback(RingtoneActivity ringtoneActivity) {
        this.activity = ringtoneActivity;
    }

    public void onResponse(retrofit2.Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
        if (response.isSuccessful()) {
            Toasty.success(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.message_sended), Toast.LENGTH_SHORT).show();
        } else {
            // Any non-2xx status shows the same no-connection text as a network failure.
            Toasty.error(this.activity.getApplicationContext(), this.activity.getString(R.string.no_connexion), Toast.LENGTH_SHORT).show();
        }
        this.activity.messageDialog.dismiss();
    }

    public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
        // Here the dialog closes before the toast, the reverse of the order in onResponse.
        this.activity.messageDialog.dismiss();
        Toasty.error(this.activity.getApplicationContext(), this.activity.getString(R.string.no_connexion), Toast.LENGTH_SHORT).show();
    }
}
