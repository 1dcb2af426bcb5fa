/*
 * Opens EditActivity for the user shown in UserActivity. The user's id, name and image URL go in
 * extras keyed id, name and image, and are read from the activity when the click happens.
 */
package com.dalnevia.ui.activities;

import android.content.Intent;
import android.view.View;

class EditClickListener implements View.OnClickListener {
    final UserActivity activity;

    EditClickListener(UserActivity userActivity) {
        this.activity = userActivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity, EditActivity.class);
        intent.putExtra("id", this.activity.userId);
        intent.putExtra("name", this.activity.userName);
        intent.putExtra("image", this.activity.imageUrl);
        this.activity.startActivity(intent);
    }
}
