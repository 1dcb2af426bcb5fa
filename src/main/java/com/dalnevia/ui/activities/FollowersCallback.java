/*
 * Retrofit callback that shows a UserActivity's followers in a dialog. A successful response
 * refills activity.followers, builds a new AlertDialog around an inflated user_row layout whose
 * ListView is fed by a UserAdapter, and shows it; an empty list still opens the dialog. The
 * progress dialog is dismissed on success, on an unsuccessful response and on failure alike.
 */
package com.dalnevia.ui.activities;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.dalnevia.adapter.UserAdapter;
import com.dalnevia.model.FollowUser;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import setjio.dalnevia.R;

class FollowersCallback implements Callback<List<FollowUser>> {
    final UserActivity activity;

    FollowersCallback(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<FollowUser>> call, Response<List<FollowUser>> response) {
        if (response.isSuccessful()) {
            // followers is replaced by a copy of the response list.
            activity.followers.clear();
            for (int i = 0; i < response.body().size(); i++) {
                activity.followers.add(response.body().get(i));
            }
            activity.followersDialog = new AlertDialog.Builder(activity);
            activity.followersDialog.setIcon(R.drawable.ic_follow);
            activity.followersDialog.setTitle("Followers");
            // Inflated with no parent because the dialog, not the activity layout, hosts this
            // view.
            View view = activity.getLayoutInflater().inflate(R.layout.user_row, null);
            ListView userRows = (ListView) view.findViewById(R.id.user_rows);
            userRows.setAdapter(new UserAdapter(response.body(), activity));
            activity.followersDialog.setView(view);
            // The Close button's listener is handed this callback.
            activity.followersDialog.setNegativeButton("Close", new DismissListener(this));
            activity.followersDialog.show();
        }
        activity.progressDialog.dismiss();
    }

    @Override
    public void onFailure(Call<List<FollowUser>> call, Throwable t) {
        activity.progressDialog.dismiss();
    }
}
