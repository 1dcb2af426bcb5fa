/*
 * Each click builds a fresh AlertDialog.Builder, stores it in UserActivity's followingDialog
 * field, and gives it a view inflated from user_row whose ListView is backed by a new UserAdapter
 * over activity.followings. The Close button is given a listener that only dismisses the dialog.
 */
package com.dalnevia.ui.activities;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.dalnevia.adapter.UserAdapter;

import setjio.dalnevia.R;

/*
 * UI callback that shows the "Following" dialog with the list of users in UserActivity.
 */
class FollowingDialogListener implements View.OnClickListener {

    final UserActivity activity;

    FollowingDialogListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.followingDialog = new AlertDialog.Builder(activity);
        activity.followingDialog.setIcon(R.drawable.ic_follow);
        activity.followingDialog.setTitle("Following");

        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with a null parent because the dialog hosts it rather than a view group; the
        // ListView is then looked up inside this inflated view.
        View dialogView = inflater.inflate(R.layout.user_row, null);
        ListView userRows = (ListView) dialogView.findViewById(R.id.user_rows);

        UserAdapter userAdapter = new UserAdapter(activity.followings, activity);

        userRows.setAdapter(userAdapter);
        activity.followingDialog.setView(dialogView);
        activity.followingDialog.setNegativeButton("Close",
                new FollowingDialogDismissListener(this));
        activity.followingDialog.show();
    }
}
