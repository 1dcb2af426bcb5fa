/*
 * Retrofit callback for the support request, holding the activity that sent it. Both outcomes
 * first dismiss the activity's loadingDialog, which submitMessage sets before enqueuing. A
 * successful HTTP status shows a success toast and finishes the activity. A non-2xx status or a
 * network failure shows the same error toast and leaves the form filled.
 */
package com.dalnevia.ui.activities;

import android.widget.Toast;

import com.dalnevia.model.ApiResponse;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import setjio.dalnevia.R;

/**
 * Result of a support message: sent closes the form; otherwise the form stays for another try.
 * The loading dialog is dismissed either way.
 */
class SupportMessageCallback implements Callback<ApiResponse> {
    final SupportActivity activity;

    SupportMessageCallback(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        activity.loadingDialog.dismiss();
        // Only the status is checked; the body is never read.
        if (response.isSuccessful()) {
            Toasty.success(activity.getApplicationContext(), activity.getString(R.string.support_sent), Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toasty.error(activity.getApplicationContext(), activity.getString(R.string.no_connexion), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        activity.loadingDialog.dismiss();
        Toasty.error(activity.getApplicationContext(), activity.getString(R.string.no_connexion), Toast.LENGTH_SHORT).show();
    }
}
