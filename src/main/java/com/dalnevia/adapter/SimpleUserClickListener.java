/*
 * Opens UserActivity for the user at a stored position in a FollowingAdapter, passing id, image
 * and name extras with the enter/exit transition.
 */
package com.dalnevia.adapter;

import android.content.Intent;
import android.view.View;

import com.dalnevia.ui.activities.UserActivity;

import setjio.dalnevia.R;

class SimpleUserClickListener implements View.OnClickListener {
        final FollowingAdapter adapter;
        final int position;

        SimpleUserClickListener(final FollowingAdapter adapter, final int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The user is looked up at click time. Unlike UserClickListener, no "trusted" extra is
            // sent, and no exception is caught, so the position must still be in range.
            Intent intent = new Intent(adapter.activity.getApplicationContext(), UserActivity.class);
            intent.putExtra("id", adapter.users.get(position).getId());
            intent.putExtra("image", adapter.users.get(position).getImage());
            intent.putExtra("name", adapter.users.get(position).getName());
            adapter.activity.startActivity(intent);
            adapter.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    };
