package com.dalnevia.local_ad;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class HeliLinkClickListener implements View.OnClickListener {
    final HeliVideoAdDialog dialog;

    HeliLinkClickListener(HeliVideoAdDialog videoAdDialog) {
        dialog = videoAdDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.pausePlayback();
        // Always opens the first ad's policy link; LocalAdManager.ads must hold an entry.
        dialog.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LocalAdManager.ads.get(0).adPolicy)));
    }
}
