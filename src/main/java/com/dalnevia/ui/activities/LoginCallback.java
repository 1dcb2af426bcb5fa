/*
 * Handles the login reply for LoginActivity. With code 200 the reply's name/value list is scanned
 * into eight strings; if the account is enabled they are saved to SessionPrefs along with LOGGED
 * set to TRUE, and loginUser is called with the id, the token and the device's Firebase token.
 * Code 500, a missing body or a network failure shows a cancelled error toast.
 */
package com.dalnevia.ui.activities;

import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;

import com.dalnevia.model.ApiResponse;
import com.dalnevia.storage.SessionPrefs;

import es.dmoral.toasty.Toasty;

import setjio.dalnevia.R;

class LoginCallback implements retrofit2.Callback<ApiResponse> {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
        // The progress dialog is dismissed on every response path, before loginUser opens its own.
        activity.progressDialog.dismiss();
        if (response.body() != null) {
            if (response.body().getCode() == 200) {

                // Defaults cover missing keys: numeric fields start at "0" and text fields at "x",
                // so a reply with no id still gives Integer.parseInt a valid value and logs in as
                // user 0.
                String salt = "0", token = "0", id = "0", name = "x", type = "x", username = "x", url = "x", enabled = "x";

                // Each pair is tested against every key; if a name appears twice the later value
                // wins, and names that match no key are ignored.
                for (int i = 0; i < response.body().getValues().size(); i++) {
                    if (response.body().getValues().get(i).getName().equals("salt"))
                        salt = response.body().getValues().get(i).getValue();
                    if (response.body().getValues().get(i).getName().equals("token"))
                        token = response.body().getValues().get(i).getValue();
                    if (response.body().getValues().get(i).getName().equals("id"))
                        id = response.body().getValues().get(i).getValue();
                    if (response.body().getValues().get(i).getName().equals("name"))
                        name = response.body().getValues().get(i).getValue();
                    if (response.body().getValues().get(i).getName().equals("type"))
                        type = response.body().getValues().get(i).getValue();
                    if (response.body().getValues().get(i).getName().equals("username"))
                        username = response.body().getValues().get(i).getValue();
                    if (response.body().getValues().get(i).getName().equals("url"))
                        url = response.body().getValues().get(i).getValue();
                    if (response.body().getValues().get(i).getName().equals("enabled"))
                        enabled = response.body().getValues().get(i).getValue();
                }

                // Only the exact string "true" counts; "TRUE", a missing key (left as "x") or any
                // other value shows the account-disabled toast instead.
                if (enabled.equals("true")) {

                    // Values are stored under fixed keys such as ID_USER and TOKEN_USER, all as
                    // strings, the id included, and they are written before loginUser is called.
                    SessionPrefs preferences = new SessionPrefs(activity.getApplicationContext());
                    preferences.put("ID_USER", id);
                    preferences.put("SALT_USER", salt);
                    preferences.put("TOKEN_USER", token);
                    preferences.put("NAME_USER", name);
                    preferences.put("TYPE_USER", type);
                    preferences.put("USERN_USER", username);
                    preferences.put("IMAGE_USER", url);
                    preferences.put("LOGGED", "TRUE");

                    String fcmToken = FirebaseInstanceId.getInstance().getToken();

                    activity.loginUser(Integer.parseInt(id), token, fcmToken);

                } else
                    Toasty.error(activity.getApplicationContext(), activity.getResources().getString(R.string.account_disabled), Toast.LENGTH_SHORT, true).show();
            }
            // A separate if rather than else-if, so any code other than 200 or 500 shows no toast
            // at all, only the dialog dismissal.
            if (response.body().getCode() == 500)
                Toasty.error(activity.getApplicationContext(), "Operation has been cancelled ! ", Toast.LENGTH_SHORT, true).show();
        } else
            Toasty.error(activity.getApplicationContext(), "Operation has been cancelled ! ", Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
        Toasty.error(activity.getApplicationContext(), "Operation has been cancelled ! ", Toast.LENGTH_SHORT, true).show();
        activity.progressDialog.dismiss();
    }
}
