/*
 * Shows the users that a profile follows once the request started by UserActivity finishes. On
 * success it builds an alert dialog around a ListView filled by UserAdapter and adds a Close
 * button. On any outcome it closes the activity's progress dialog.
 */
package com.dalnevia.ui.activities;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.dalnevia.adapter.UserAdapter;
import com.dalnevia.model.FollowUser;

import java.util.List;

import setjio.dalnevia.R;

class FollowingsCallback implements retrofit2.Callback<List<FollowUser>> {
    final UserActivity activity;

    FollowingsCallback(UserActivity userActivity) {
        this.activity = userActivity;
    }

    public void onResponse(retrofit2.Call<List<FollowUser>> call, retrofit2.Response<List<FollowUser>> response) {
        if (response.isSuccessful()) {
            // The builder is stored on the activity and replaced on each successful reply.
            this.activity.followingsDialog = new AlertDialog.Builder(this.activity);
            this.activity.followingsDialog.setIcon(R.drawable.ic_follow);
            this.activity.followingsDialog.setTitle("Followings");
            // Inflated with no parent because the view is given to the dialog, not attached here.
            View view = this.activity.getLayoutInflater().inflate(R.layout.user_row, null);
            ((ListView) view.findViewById(R.id.user_rows)).setAdapter(new UserAdapter(response.body(), this.activity));
            this.activity.followingsDialog.setView(view);
            this.activity.followingsDialog.setNegativeButton("Close", new DismissDialogListener(this));
            this.activity.followingsDialog.show();
        }
        // Also dismissed for unsuccessful responses, which show no dialog at all.
        this.activity.progressDialog.dismiss();
    }

    public void onFailure(retrofit2.Call<List<FollowUser>> call, Throwable t) {
        this.activity.progressDialog.dismiss();
    }
}
