package com.dalnevia.ui.activities;

import com.dalnevia.model.ApiResponse;

import setjio.dalnevia.R;

/**
 * On success shows a confirmation and closes the screen; otherwise shows a connection error.
 */
class UploadResultCallback implements i.d_2<ApiResponse> {
    final UploadActivity activity;

    UploadResultCallback(UploadActivity uploadActivity) {
        this.activity = uploadActivity;
    }

    public void a(i.b_2<ApiResponse> call, i.u<ApiResponse> response) {
        if (response.b()) {
            d.a.a.e_2.c(this.activity.getApplication(), this.activity.getResources().getString(R.string.ringtone_upload_success), 1).show();
            this.activity.finish();
        } else {
            d.a.a.e_2.a(this.activity.getApplication(), this.activity.getResources().getString(R.string.no_connexion), 1).show();
        }
        // Loading is hidden on every response path, including after finish().
        this.activity.hideLoading();
    }

    /**
     * Transport failure shows the same connection message as a non-success response.
     */
    public void a(i.b_2<ApiResponse> call, Throwable t) {
        d.a.a.e_2.a(this.activity.getApplication(), this.activity.getResources().getString(R.string.no_connexion), 1).show();
        this.activity.hideLoading();
    }
}
