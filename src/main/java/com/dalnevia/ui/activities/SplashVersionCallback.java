/*
 * Routes the splash screen once the version check returns, after calling checkReady and
 * ApiClient.checkResponse. The stored "first" preference sends a first run to the intro and sets
 * the flag to "true", so later runs skip it. Code 200 adds a runtime permission check, and code
 * 202 shows an update dialog. Any other code, an unsuccessful response or a failure uses only the
 * first-run check. Each route opens the next activity with the enter and exit animations and
 * finishes the splash.
 */
package com.dalnevia.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalnevia.api.ApiClient;
import com.dalnevia.local_ad.TapToStartActivity;
import com.dalnevia.model.ApiResponse;

import setjio.dalnevia.R;

/**
 * Handles the version check response and decides the next screen: intro, permission prompt, update
 * dialog or start screen.
 */
class SplashVersionCallback implements retrofit2.Callback<ApiResponse>
{
    /**
     * Package-visible so the dialog button listeners reach the activity through this callback.
     */
    final SplashActivity activity;

    SplashVersionCallback(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<ApiResponse> call, retrofit2.Response<ApiResponse> response)
    {
        // Runs before the response is inspected, for successful and unsuccessful replies alike.
        activity.checkReady();
        ApiClient.checkResponse(activity, response);
        if (response.isSuccessful())
        {
            // A successful response must carry a body here, since getCode is called on it
            // directly.
            if (response.body().getCode().equals(200))
            {
                // Any stored value other than "true" counts as a first run; once the intro path
                // writes "true", later launches take the else branch.
                if (!activity.prefs.getString("first").equals("true"))
                {
                    Intent intent = new Intent(activity, IntroActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                    activity.finish();
                    // Written after finish, which only schedules the close, so the flag is still
                    // saved.
                    activity.prefs.put("first", "true");
                }
                else
                {
                    // Before Android 6.0, permissions are granted at install, so no runtime check
                    // is made.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        // Marshmallow+
                        if (android.support.v4.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                android.support.v4.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                android.support.v4.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED )
                        {
                            // Reached only when the storage read, storage write and contacts
                            // permissions are all granted; a single missing one leads to
                            // PermissionActivity instead.
                            Intent intent = new Intent(activity, TapToStartActivity.class);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                            activity.finish();
                        }
                        else
                            {
                            Intent intent = new Intent(activity, PermissionActivity.class);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                            activity.finish();
                        }

                    }
                    else
                    {
                        Intent intent = new Intent(activity, TapToStartActivity.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                        activity.finish();
                    }
                }
            }
            else if (response.body().getCode().equals(202))
            {
                // Requires at least one entry in getValues; its first value becomes the heading
                // text, and the message fills the updates text.
                String title = response.body().getValues().get(0).getValue();
                String updates = response.body().getMessage();
                LayoutInflater inflater = activity.getLayoutInflater();
                View view = inflater.inflate(R.layout.update_message, null);
                TextView updateTitle = (TextView) view.findViewById(R.id.update_text_view_title);
                TextView updateMessage = (TextView) view.findViewById(R.id.update_text_view_updates);
                updateTitle.setText(title);
                updateMessage.setText(updates);
                // Not cancelable, so back or an outside tap cannot dismiss it; the user must pick
                // update now or skip, and the skip handler applies the first-run routing without
                // the permission check.
                new AlertDialog.Builder(activity)
                        .setTitle("New Update")
                        .setView(view)
                        .setPositiveButton(activity.getResources().getString(R.string.update_now), new UpdateNowClickListener(this))
                        .setNegativeButton(activity.getResources().getString(R.string.skip), new UpdateSkipClickListener(this))
                        .setCancelable(false)
                        .setIcon(R.drawable.ic_update).show();

            }
            else
                {
                // Codes other than 200 and 202 skip the permission check and use only the
                // first-run routing.
                if (!activity.prefs.getString("first").equals("true"))
                {
                    Intent intent = new Intent(activity, IntroActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                    activity.finish();
                    activity.prefs.put("first", "true");
                }
                else
                {
                    Intent intent = new Intent(activity, TapToStartActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                    activity.finish();
                }
            }
        }
        else
            {
            // An unsuccessful HTTP response is routed the same way, after checkResponse has seen
            // it.
            if (!activity.prefs.getString("first").equals("true"))
            {
                Intent intent = new Intent(activity, IntroActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                activity.finish();
                activity.prefs.put("first", "true");
            }
            else
            {
                Intent intent = new Intent(activity, TapToStartActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                activity.finish();
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
        if (!activity.prefs.getString("first").equals("true"))
        {
            Intent intent = new Intent(activity, IntroActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
            activity.finish();
            activity.prefs.put("first", "true");
        }
        else
        {
            Intent intent = new Intent(activity, TapToStartActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
            activity.finish();
        }
    }
}
