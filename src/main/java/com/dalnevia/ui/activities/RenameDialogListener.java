/*
 * Confirm handler for the rename dialog on the ringtone screen. It renames the ringtone whose id
 * the activity holds in ringtoneId to the text that was typed.
 */
package com.dalnevia.ui.activities;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import setjio.dalnevia.R;

class RenameDialogListener implements DialogInterface.OnClickListener {
    final RingtoneActivity activity;
    final EditText text;

    RenameDialogListener(RingtoneActivity ringtoneActivity, EditText editText) {
        this.activity = ringtoneActivity;
        this.text = editText;
    }

    public void onClick(DialogInterface dialog, int id) {
        // Needs more than 3 characters: a 4-character name passes, and 3 or fewer shows the
        // too-short error. Spaces count toward the length because nothing is trimmed.
        if (this.text.getText().toString().length() > 3) {
            this.activity.renameRingtone(this.activity.ringtoneId, this.text.getText().toString());
        } else {
            Toasty.error(this.activity, this.activity.getResources().getString(R.string.error_short_value), Toast.LENGTH_SHORT).show();
        }
    }
}
