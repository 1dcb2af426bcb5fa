package com.dalnevia.ui.fragment;

import android.support.v7.widget.RecyclerView;

/**
 * Infinite scroll for the user feed; fields are reused under their existing names for child count,
 * item count and first visible position.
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
            fragment.firstVisiblePosition = fragment.layoutManager.getChildCount();
            fragment.visibleCount = fragment.layoutManager.getItemCount();
            fragment.pageCount = fragment.layoutManager.findFirstVisibleItemPosition();
            // Load the next page once the end of the list is reached
            if (fragment.hasMore) {
                // Fires when visible children plus first visible index reach the item count, e.g.
                // 6 + 14 >= 20.
                if (fragment.firstVisiblePosition + fragment.pageCount >= fragment.visibleCount) {
                    // Cleared before the request so repeated scroll events do not start duplicate
                    // loads; the load callback sets it back on success.
                    fragment.hasMore = false;
                    // Integer fields here would compare by reference; this is a value test only if
                    // they are primitives.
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
