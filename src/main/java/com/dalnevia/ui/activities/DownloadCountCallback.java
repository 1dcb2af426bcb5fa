/*
 * Writes a fresh download count from the server into the matching ringtone in RingtoneActivity's
 * list. Failures are ignored.
 */
package com.dalnevia.ui.activities;

class DownloadCountCallback implements retrofit2.Callback<Integer> {
    final RingtoneActivity activity;
    final Integer itemId;

    DownloadCountCallback(RingtoneActivity ringtoneActivity, Integer itemId) {
        this.activity = ringtoneActivity;
        this.itemId = itemId;
    }

    public void onResponse(retrofit2.Call<Integer> call, retrofit2.Response<Integer> response) {
        if (response.isSuccessful()) {
            for (int i = 0; i < this.activity.ringtones.size(); i++) {
                Integer id = this.activity.ringtones.get(i).getId();
                // Null-safe id comparison: a null itemId matches only ringtones whose id is also
                // null.
                if (id == null ? this.itemId == null : id.equals(this.itemId)) {
                    this.activity.ringtones.get(i).setDownloads(response.body());
                    this.activity.adapter.notifyDataSetChanged();
                    // After each match the adapter is notified and the item at the activity's
                    // current position is redrawn.
                    this.activity.refreshItem(this.activity.position);
                }
            }
        }
    }

    public void onFailure(retrofit2.Call<Integer> call, Throwable t) {
    }
}
