/*
 * Pull-to-refresh handler for DownloadFragment. It does the same reset as the retry click: both
 * counters go back to zero, paging reopens, slides and downloads are cleared, and loadDownloads is
 * called.
 */
package com.dalnevia.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class DownloadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {


    final DownloadFragment fragment;

    DownloadRefreshListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onRefresh() {
        fragment.pageCount = 0;
        fragment.adCounter = 0;
        fragment.canLoadMore = true;

        fragment.slides.clear();
        fragment.downloads.clear();

        // The lists are cleared first so the new pages are not appended after stale rows.
        fragment.loadDownloads();
    }
}
