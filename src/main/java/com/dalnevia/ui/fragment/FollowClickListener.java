/*
 * Retry-click handler for FollowFragment. It resets page, adCounter and the paging guard, empties
 * items and followings, and calls reload, matching what pull-to-refresh does.
 */
package com.dalnevia.ui.fragment;

import android.view.View;

class FollowClickListener implements View.OnClickListener {


    final FollowFragment fragment;

    FollowClickListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.page = 0;
        fragment.adCounter = 0;
        fragment.canLoadMore = true;

        fragment.items.clear();
        fragment.followings.clear();
        fragment.reload();
    }
}
