/*
 * Reports the outcome of a ringtone upload from UploadActivity. A successful response shows a long
 * success toast and closes the screen; anything else shows a long no-connection toast and keeps
 * the screen open.
 */
package com.dalnevia.ui.activities;

import android.widget.Toast;

import com.dalnevia.model.ApiResponse;

import es.dmoral.toasty.Toasty;

import setjio.dalnevia.R;

class UploadResultCallback implements retrofit2.Callback<ApiResponse> {
    final UploadActivity activity;

    UploadResultCallback(UploadActivity uploadActivity) {
        this.activity = uploadActivity;
    }

    public void onResponse(retrofit2.Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
        if (response.isSuccessful()) {
            // The application context outlives the activity that finish() closes just after.
            Toasty.success(this.activity.getApplication(), this.activity.getResources().getString(R.string.ringtone_upload_success), Toast.LENGTH_LONG).show();
            this.activity.finish();
        } else {
            Toasty.error(this.activity.getApplication(), this.activity.getResources().getString(R.string.no_connexion), Toast.LENGTH_LONG).show();
        }
        // hideLoading runs even after finish(), so the loading state is cleared on every response.
        this.activity.hideLoading();
    }

    public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
        Toasty.error(this.activity.getApplication(), this.activity.getResources().getString(R.string.no_connexion), Toast.LENGTH_LONG).show();
        // A network failure leaves the screen open, with loading hidden, so the upload can be
        // tried again.
        this.activity.hideLoading();
    }
}
