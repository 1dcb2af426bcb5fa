/*
 * Opens UserActivity for the user at a stored position in a UserAdapter, with id, image, name and
 * trusted flag as extras and the enter/exit animations.
 */
package com.dalnevia.adapter;

import android.content.Intent;
import android.view.View;

import com.dalnevia.ui.activities.UserActivity;

import setjio.dalnevia.R;

class UserClickListener implements View.OnClickListener {
        final UserAdapter adapter;
        final int position;

        UserClickListener(final UserAdapter adapter, final int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The user is read when the click comes, so the position must still be inside the
            // adapter's list; no exception is caught here.
            Intent intent = new Intent(adapter.activity.getApplicationContext(), UserActivity.class);
            intent.putExtra("id", adapter.users.get(position).getId());
            intent.putExtra("image", adapter.users.get(position).getImage());
            intent.putExtra("name", adapter.users.get(position).getName());
            intent.putExtra("trusted", adapter.users.get(position).getTrusted());
            adapter.activity.startActivity(intent);
            adapter.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    };
