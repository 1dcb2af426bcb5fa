/*
 * One listener serves both the report button and the dialog's send button: the first click builds
 * the dialog and keeps its EditText in a field, and the send click reads that field and posts the
 * report, answered by MessageSendCallback.
 */
package com.dalnevia.ui.activities;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.dalnevia.api.ApiClient;
import com.dalnevia.api.RingtuneApi;

import setjio.dalnevia.R;

/**
 * Opens the report dialog; its send button reports the ringtone on the current page with the entered message.
 */
class ReportClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final RingtoneActivity activity;
    /**
     * Replaced on each button click, so the send button always reads the EditText of the latest
     * dialog.
     */
    EditText message;

    ReportClickListener(RingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        message = new EditText(activity);
        message.setHint(R.string.ringtone_report_hint);
        activity.messageDialog = new AlertDialog.Builder(activity).setTitle(R.string.report).setView(message)
                .setPositiveButton(R.string.ringtone_send, this)
                .setNegativeButton(R.string.ringtone_cancel, new CancelDialogListener(activity)).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // ringtoneId is read at send time, so it is the id of the last ringtone page that
        // refreshCurrentPage showed.
        ApiClient.getClient().create(RingtuneApi.class).reportRingtone(activity.ringtoneId, message.getText().toString())
                .enqueue(new MessageSendCallback(activity));
    }
}
