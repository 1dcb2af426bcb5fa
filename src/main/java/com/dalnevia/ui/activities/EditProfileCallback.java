/*
 * Retrofit callback for the profile edit request started from EditActivity. On a successful HTTP
 * response it writes the name typed in nameInput into SessionPrefs under NAME_USER, shows a
 * success toast and closes the activity. An unsuccessful response or a network failure shows the
 * no-connection error toast and leaves the activity open, so the user can try again.
 */
package com.dalnevia.ui.activities;

import android.widget.Toast;

import com.dalnevia.storage.SessionPrefs;
import com.dalnevia.model.ApiResponse;

import es.dmoral.toasty.Toasty;

import setjio.dalnevia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the profile edit result; the loading dialog is dismissed whether the call succeeds, is
 * rejected or fails.
 */
class EditProfileCallback implements Callback<ApiResponse> {
    final EditActivity activity;
    final SessionPrefs session;

    EditProfileCallback(EditActivity activity, SessionPrefs session) {
        this.activity = activity;
        this.session = session;
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        if (response.isSuccessful()) {
            // The name is read from the input when the response arrives, not taken from the
            // request, so the stored value is whatever the field holds at that moment.
            session.put("NAME_USER", activity.nameInput.getText().toString());
            Toasty.success(activity.getApplicationContext(), activity.getResources().getString(R.string.message_sended), Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toasty.error(activity.getApplicationContext(), activity.getString(R.string.no_connexion), Toast.LENGTH_SHORT).show();
        }
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        activity.loadingDialog.dismiss();
        Toasty.error(activity.getApplicationContext(), activity.getString(R.string.no_connexion), Toast.LENGTH_SHORT).show();
    }
}
