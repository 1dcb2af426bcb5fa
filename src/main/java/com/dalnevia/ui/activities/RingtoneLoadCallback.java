/*
 * Retrofit callback for a single-ringtone request from the loading screen: on success it copies
 * each field into an intent extra and starts RingtoneActivity, and on an error response or failure
 * it shows a no-connection toast. Either way the loading screen finishes, so back does not return
 * to it.
 */
package com.dalnevia.ui.activities;

import android.content.Intent;
import android.widget.Toast;

import com.dalnevia.model.Ringtone;

import setjio.dalnevia.R;

/**
 * Opens the ringtone screen for the loaded ringtone, with the extras a list row sends, and closes the
 * loading screen.
 */
class RingtoneLoadCallback implements retrofit2.Callback<Ringtone> {
    final LoadActivity activity;

    RingtoneLoadCallback(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<Ringtone> call, retrofit2.Response<Ringtone> response) {
        if (response.isSuccessful()) {
            Ringtone ringtone = response.body();
            Intent intent = new Intent(activity, RingtoneActivity.class);
            // These keys must match the ones RingtoneActivity.onCreate reads; a key missing there
            // arrives as null, false or 0.
            intent.putExtra("id", ringtone.getId());
            intent.putExtra("title", ringtone.getTitle());
            intent.putExtra("review", ringtone.getReview());
            // "local" carries the downloaded-file path, which prepareRingtone plays instead of the
            // remote URL when it is set.
            intent.putExtra("local", ringtone.getExtraInfo());
            intent.putExtra("trusted", ringtone.getTrusted());
            intent.putExtra("userid", ringtone.getUserId());
            intent.putExtra("size", ringtone.getSize());
            intent.putExtra("user", ringtone.getUser());
            intent.putExtra("userimage", ringtone.getUserImage());
            intent.putExtra("type", ringtone.getType());
            intent.putExtra("duration", ringtone.getDuration());
            intent.putExtra("ringtone", ringtone.getRingtone());
            intent.putExtra("extension", ringtone.getExtension());
            intent.putExtra("downloads", ringtone.getDownloads());
            intent.putExtra("created", ringtone.getCreated());
            intent.putExtra("tags", ringtone.getTags());
            intent.putExtra("description", ringtone.getDescription());
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, R.string.no_connexion, Toast.LENGTH_SHORT).show();
        }
        activity.finish();
    }

    @Override
    public void onFailure(retrofit2.Call<Ringtone> call, Throwable t) {
        Toast.makeText(activity, R.string.no_connexion, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
