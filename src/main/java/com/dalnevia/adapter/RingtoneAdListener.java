/*
 * Opens the ringtone screen once the interstitial ad closes. The row comes from the adapter's
 * selectedPosition, which OpenRingtoneClickListener set before it showed the ad. It builds the
 * same extras as that listener's direct path and starts RingtoneActivity with the enter and exit
 * animations. It then calls the adapter's onInterstitialClosed.
 */
package com.dalnevia.adapter;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.dalnevia.ui.activities.RingtoneActivity;

import setjio.dalnevia.R;

/**
 * Listen for when ad is closed so we can open up the ringtone.
 */
class RingtoneAdListener extends AdListener {
    final ContentAdapter owner;

    RingtoneAdListener(ContentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {

        Intent intent = new Intent(owner.activity, RingtoneActivity.class);
        // selectedPosition must still index owner.ringtones when the ad closes, or each get here
        // throws.
        intent.putExtra("id", owner.ringtones.get(owner.selectedPosition).getId());
        intent.putExtra("title", owner.ringtones.get(owner.selectedPosition).getTitle());
        intent.putExtra("review", owner.ringtones.get(owner.selectedPosition).getReview());
        intent.putExtra("local", owner.ringtones.get(owner.selectedPosition).getExtraInfo());
        intent.putExtra("trusted", owner.ringtones.get(owner.selectedPosition).getTrusted());
        intent.putExtra("userid", owner.ringtones.get(owner.selectedPosition).getUserId());
        intent.putExtra("size", owner.ringtones.get(owner.selectedPosition).getSize());
        intent.putExtra("user", owner.ringtones.get(owner.selectedPosition).getUser());
        intent.putExtra("userimage", owner.ringtones.get(owner.selectedPosition).getUserImage());
        intent.putExtra("type", owner.ringtones.get(owner.selectedPosition).getType());
        intent.putExtra("duration", owner.ringtones.get(owner.selectedPosition).getDuration());
        intent.putExtra("ringtone", owner.ringtones.get(owner.selectedPosition).getRingtone());
        intent.putExtra("extension", owner.ringtones.get(owner.selectedPosition).getExtension());
        intent.putExtra("downloads", owner.ringtones.get(owner.selectedPosition).getDownloads());
        intent.putExtra("created", owner.ringtones.get(owner.selectedPosition).getCreated());
        intent.putExtra("tags", owner.ringtones.get(owner.selectedPosition).getTags());
        intent.putExtra("description", owner.ringtones.get(owner.selectedPosition).getDescription());

        // The activity starts and its transition is requested before onInterstitialClosed runs.
        owner.activity.startActivity(intent);
        owner.activity.overridePendingTransition(R.anim.enter, R.anim.exit);

        owner.onInterstitialClosed();
    }

    /**
     * Nothing happens on load, since OpenRingtoneClickListener checks isLoaded() itself at tap
     * time.
     */
    @Override
    public void onAdLoaded() {

    }
}
