/*
 * Opens MainActivity on click with a plain explicit Intent; the LoginActivity that starts it is
 * not finished here.
 */
package com.dalnevia.ui.activities;

import android.content.Intent;
import android.view.View;

class OpenMainListener implements View.OnClickListener {

    final LoginActivity activity;

    OpenMainListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
