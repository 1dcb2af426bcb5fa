/*
 * Try-again handler: resets the ad counter, page index and load-more flag, empties both lists,
 * then reloads the user's content from the start.
 */
package com.dalnevia.ui.fragment;

import android.view.View;

class UserFragmentClickListener implements View.OnClickListener {

    final UserFragment fragment;

    UserFragmentClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.adCounter = 0;
        fragment.pageIndex = 0;
        fragment.hasMore = true;
        fragment.slides.clear();
        fragment.feedItems.clear();
        fragment.loadUserContent();
    }

}
