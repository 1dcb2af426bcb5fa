/*
 * Toggles mute on the video ad's player on each click. It swaps the button icon and keeps state in
 * the dialog's shared muted and previousVolume fields.
 */
package com.dalnevia.local_ad;

import android.util.Log;
import android.view.View;

import setjio.dalnevia.R;

class VolumeToggleListener implements View.OnClickListener {
    final HeliVideoAdDialog dialog;

    VolumeToggleListener(HeliVideoAdDialog videoAdDialog) {
        dialog = videoAdDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.muted) {
            dialog.muteButton.setImageResource(R.drawable.ic_volume_ad_24dp);
            dialog.player.setVolume(dialog.previousVolume);
            dialog.muted = false;
        } else {
            dialog.muted = true;
            dialog.muteButton.setImageResource(R.drawable.ic_volume_off_black_24dp);
            // Saved before zeroing so that unmuting restores this level; a volume of 0.6, for
            // example, comes back as 0.6 rather than full.
            dialog.previousVolume = dialog.player.getVolume();
            dialog.player.setVolume(0f);
            Log.e("volume", dialog.previousVolume + "");

        }
    }
}
