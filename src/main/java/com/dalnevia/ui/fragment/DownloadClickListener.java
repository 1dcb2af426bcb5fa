/*
 * Retry-click handler for DownloadFragment. It resets the ad counter, the page count and
 * canLoadMore, clears slides and downloads, and calls loadDownloads to start again from page 0.
 */
package com.dalnevia.ui.fragment;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {


    final DownloadFragment fragment;

    DownloadClickListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.adCounter = 0;
        fragment.pageCount = 0;
        fragment.canLoadMore = true;

        fragment.slides.clear();
        fragment.downloads.clear();

        fragment.loadDownloads();
    }
}
