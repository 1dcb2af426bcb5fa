/*
 * Runs the action the user picked before an interstitial ad was shown, once that ad is closed.
 * RingtoneActivity stores the choice as a code in pendingAction. This listener reads that code and
 * starts the matching action for the ringtone at the activity's current position. It then hands
 * control back through resumeAfterAd.
 */
package com.dalnevia.ui.activities;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    final RingtoneActivity activity;

    AdClosedListener(RingtoneActivity ringtoneActivity) {
        this.activity = ringtoneActivity;
    }

    public void onAdClosed() {
        // Codes 1000 to 1005 each map to one action. Any other value runs nothing here but still
        // reaches resumeAfterAd below.
        switch (this.activity.pendingAction) {
            case 1000:
                // Code 1000 starts no download; it calls the activity's saver with true.
                this.activity.saver.save(true);
                break;
            case 1001:
                // DownloadTask receives five strings in a fixed order: the getRingtone value,
                // title, extension, id as text, and a type tag. The next three cases differ only
                // in that last tag; for example, 1002 sends NOTIFICATION_TYPE.
                this.activity.new DownloadTask().execute(new String[]{this.activity.ringtones.get(this.activity.position).getRingtone(), this.activity.ringtones.get(this.activity.position).getTitle(), this.activity.ringtones.get(this.activity.position).getExtension(), this.activity.ringtones.get(this.activity.position).getId().toString(), "RINGTONE_TYPE"});
                break;
            case 1002:
                this.activity.new DownloadTask().execute(new String[]{this.activity.ringtones.get(this.activity.position).getRingtone(), this.activity.ringtones.get(this.activity.position).getTitle(), this.activity.ringtones.get(this.activity.position).getExtension(), this.activity.ringtones.get(this.activity.position).getId().toString(), "NOTIFICATION_TYPE"});
                break;
            case 1003:
                this.activity.new DownloadTask().execute(new String[]{this.activity.ringtones.get(this.activity.position).getRingtone(), this.activity.ringtones.get(this.activity.position).getTitle(), this.activity.ringtones.get(this.activity.position).getExtension(), this.activity.ringtones.get(this.activity.position).getId().toString(), "ALARM_TYPE"});
                break;
            case 1004:
                this.activity.new DownloadTask().execute(new String[]{this.activity.ringtones.get(this.activity.position).getRingtone(), this.activity.ringtones.get(this.activity.position).getTitle(), this.activity.ringtones.get(this.activity.position).getExtension(), this.activity.ringtones.get(this.activity.position).getId().toString(), "CONTACT_TYPE"});
                break;
            case 1005:
                this.activity.new DownloadTask().execute(new String[]{this.activity.ringtones.get(this.activity.position).getRingtone(), this.activity.ringtones.get(this.activity.position).getTitle(), this.activity.ringtones.get(this.activity.position).getExtension(), this.activity.ringtones.get(this.activity.position).getId().toString(), "DOWNLOAD_TYPE"});
                break;
        }
        // Runs after every case, unknown codes included, so the activity always resumes after the
        // ad closes.
        this.activity.resumeAfterAd();
    }
}
