/*
 * Click handler in FollowFragment that calls prepareForLogin on the hosting activity and then
 * opens LoginActivity.
 */
package com.dalnevia.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.dalnevia.ui.activities.LoginActivity;
import com.dalnevia.ui.activities.MainActivity;

class LoginClickListener implements View.OnClickListener {


    final FollowFragment fragment;

    LoginClickListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) fragment.getActivity()).prepareForLogin();

        // The preceding cast requires the host to be a MainActivity. Any other host throws
        // ClassCastException before the login screen opens.
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        fragment.startActivity(intent);
    }
}
