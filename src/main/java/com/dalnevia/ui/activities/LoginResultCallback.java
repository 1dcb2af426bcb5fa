/*
 * Handles a reply for LoginActivity that closes the screen on success. The progress dialog is
 * dismissed first, then a successful HTTP response shows the body's message as a success toast and
 * finishes the activity, while unsuccessful responses and network failures show an error toast.
 */
package com.dalnevia.ui.activities;

import android.widget.Toast;

import com.dalnevia.model.ApiResponse;

import es.dmoral.toasty.Toasty;

class LoginResultCallback implements retrofit2.Callback<ApiResponse> {

    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
        // When the reply fails, the progress dialog closes with a message and the screen stays.
        activity.progressDialog.dismiss();
        // isSuccessful covers any 2xx status; unlike LoginCallback, the body's own code field is
        // not checked here.
        if (response.isSuccessful()) {
            Toasty.success(activity.getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
            activity.finish();
        } else {
            Toasty.error(activity.getApplicationContext(), "Operation has been cancelled ! ", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
        Toasty.error(activity.getApplicationContext(), "Operation has been cancelled ! ", Toast.LENGTH_SHORT, true).show();
        activity.progressDialog.dismiss();
    }
}
