package com.dalnevia.ui.activities;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dalnevia.api.ApiClient;
import com.dalnevia.api.RingtuneApi;

/**
 * Sends the report with the entered message about the ringtone on the current page.
 */
class ReportSendListener implements DialogInterface.OnClickListener {
    final RingtoneActivity activity;
    final EditText text;

    ReportSendListener(RingtoneActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        ApiClient.getClient().create(RingtuneApi.class).reportRingtone(activity.ringtoneId, text.getText().toString())
                .enqueue(new MessageSendCallback(activity));
    }
}
