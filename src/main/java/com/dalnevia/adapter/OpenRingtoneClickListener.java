/*
 * Handles a tap on a ringtone row by opening the ringtone screen. When ads are enabled and an
 * interstitial is ready, the ad is shown first. The tapped position goes into the adapter's
 * selectedPosition before anything else, because in the ad path the screen is opened later by
 * RingtoneAdListener.onAdClosed, which reads that field. Both paths put the same extras, read from
 * owner.ringtones at the row's position.
 */
package com.dalnevia.adapter;

import android.content.Intent;
import android.view.View;

import com.dalnevia.local_ad.AdConfig;
import com.dalnevia.ui.activities.RingtoneActivity;

import setjio.dalnevia.R;

/**
 * Listener for the user clicking on an item of the list
 */
class OpenRingtoneClickListener implements View.OnClickListener {

    /**
     * Adapter whose ringtones list, activity, interstitial ad and selectedPosition this listener
     * reads and writes.
     */
    final ContentAdapter owner;

    /**
     * The position in owner.ringtones curresponding to the item.
     */
    final int position;

    /**
     * @param position the position in list of {@code owner} about this onClickListener.
     */
    OpenRingtoneClickListener(ContentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {



        // Must be set before the ad is shown, because the ad-close listener uses it to pick the
        // ringtone to open.
        owner.selectedPosition = position;


        if (AdConfig.adsEnabled) {
            // When the ad is loaded, showing it is the whole action here, and nothing opens until
            // the ad closes.
            if(owner. interstitialAd.isLoaded()) {
                owner. interstitialAd.show();
            } else {

                // The ad is not ready, so the ringtone opens at once and no ad is shown for this
                // tap.
                Intent intent = new Intent(owner.activity, RingtoneActivity.class);
                intent.putExtra("id", owner.ringtones.get(position).getId());
                intent.putExtra("title", owner.ringtones.get(position).getTitle());
                intent.putExtra("review", owner.ringtones.get(position).getReview());
                // The "local" extra carries getExtraInfo(). The play and remove-download listeners
                // use that value as the local file URI or path.
                intent.putExtra("local", owner.ringtones.get(position).getExtraInfo());
                intent.putExtra("trusted", owner.ringtones.get(position).getTrusted());
                intent.putExtra("userid", owner.ringtones.get(position).getUserId());
                intent.putExtra("size", owner.ringtones.get(position).getSize());
                intent.putExtra("user", owner.ringtones.get(position).getUser());
                intent.putExtra("userimage", owner.ringtones.get(position).getUserImage());
                intent.putExtra("type", owner.ringtones.get(position).getType());
                intent.putExtra("duration", owner.ringtones.get(position).getDuration());
                intent.putExtra("ringtone", owner.ringtones.get(position).getRingtone());
                intent.putExtra("extension", owner.ringtones.get(position).getExtension());
                intent.putExtra("downloads", owner.ringtones.get(position).getDownloads());
                intent.putExtra("created", owner.ringtones.get(position).getCreated());
                intent.putExtra("tags", owner.ringtones.get(position).getTags());
                intent.putExtra("description", owner.ringtones.get(position).getDescription());

                // position must still index owner.ringtones. Each get above throws
                // IndexOutOfBoundsException if the list shrank after the row was bound.
                owner.activity.startActivity(intent);
                // Custom enter and exit animations replace the default transition for the activity
                // just started.
                owner.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        }  else{
            // Ads are disabled, so the same intent is built as in the not-loaded branch above.
            Intent intent = new Intent(owner.activity, RingtoneActivity.class);
            intent.putExtra("id", owner.ringtones.get(position).getId());
            intent.putExtra("title", owner.ringtones.get(position).getTitle());
            intent.putExtra("review", owner.ringtones.get(position).getReview());
            intent.putExtra("local", owner.ringtones.get(position).getExtraInfo());
            intent.putExtra("trusted", owner.ringtones.get(position).getTrusted());
            intent.putExtra("userid", owner.ringtones.get(position).getUserId());
            intent.putExtra("size", owner.ringtones.get(position).getSize());
            intent.putExtra("user", owner.ringtones.get(position).getUser());
            intent.putExtra("userimage", owner.ringtones.get(position).getUserImage());
            intent.putExtra("type", owner.ringtones.get(position).getType());
            intent.putExtra("duration", owner.ringtones.get(position).getDuration());
            intent.putExtra("ringtone", owner.ringtones.get(position).getRingtone());
            intent.putExtra("extension", owner.ringtones.get(position).getExtension());
            intent.putExtra("downloads", owner.ringtones.get(position).getDownloads());
            intent.putExtra("created", owner.ringtones.get(position).getCreated());
            intent.putExtra("tags", owner.ringtones.get(position).getTags());
            intent.putExtra("description", owner.ringtones.get(position).getDescription());

            owner.activity.startActivity(intent);
            owner.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    }

}
