package com.dalnevia.ui.fragment;

import android.support.v7.widget.RecyclerView;

/**
 * Infinite scroll for the user feed: loads the next page when a downward scroll reaches the end.
 */
class UserFragmentScrollListener extends RecyclerView.OnScrollListener {

    final UserFragment fragment;

    UserFragmentScrollListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls can reach the end.
        if (dy > 0) {
            fragment.visibleItemCount = fragment.layoutManager.getChildCount();
            fragment.totalItemCount = fragment.layoutManager.getItemCount();
            fragment.firstVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition();
            // Load the next page once the end of the list is reached
            if (fragment.hasMore) {
                // Fires when visible children plus first visible index reach the item count, e.g.
                // 6 + 14 >= 20.
                if (fragment.visibleItemCount + fragment.firstVisibleItem >= fragment.totalItemCount) {
                    // Cleared before the request so repeated scroll events do not start duplicate
                    // loads; the load callback sets it back on success.
                    fragment.hasMore = false;
                    // loggedInUserId is an int, so userId is unboxed and the values are compared.
                    if (fragment.userId == fragment.loggedInUserId) {
                        fragment.loadMoreOwnContent();
                    } else {
                        fragment.loadMoreOtherContent();
                    }
                }
            }
        }
    }

}
