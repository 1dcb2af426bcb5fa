package com.dalnevia.ui.activities;

import com.dalnevia.model.ApiResponse;

/**
 * Shows the server message and closes the screen only when the reply succeeds.
 */
class LoginResultCallback implements i.d_2<ApiResponse> {

    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i.b_2<ApiResponse> call, i.u<ApiResponse> response) {
        // When the reply fails, the progress dialog stays open and the screen stays in place.
        if (response.b()) {
            d.a.a.e_2.c(activity.getApplicationContext(), response.a().getMessage(), 0, true).show();
            activity.progressDialog.dismiss();
            activity.finish();
        }
    }

    @Override
    public void a(i.b_2<ApiResponse> call, Throwable t) {
        d.a.a.e_2.a(activity.getApplicationContext(), "Operation has been cancelled ! ", 0, true).show();
        activity.progressDialog.dismiss();
    }
}
