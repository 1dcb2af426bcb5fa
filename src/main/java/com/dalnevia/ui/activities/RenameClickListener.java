/*
 * Builds the rename dialog for the current page: an EditText prefilled with that page's title,
 * whose positive button hands the same EditText to RenameDialogListener to read the new name.
 */
package com.dalnevia.ui.activities;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import setjio.dalnevia.R;

/**
 * Opens the rename dialog with the current title.
 */
class RenameClickListener implements View.OnClickListener {
    final RingtoneActivity activity;

    RenameClickListener(RingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditText name = new EditText(activity);
        // position is read at click time, so the title is that of the page shown then.
        name.setText(activity.ringtones.get(activity.position).getTitle());
        new AlertDialog.Builder(activity).setTitle(R.string.ringtone_rename).setView(name)
                .setPositiveButton(R.string.ringtone_rename, new RenameDialogListener(activity, name))
                .setNegativeButton(R.string.ringtone_cancel, new CancelDialogListener(activity)).show();
    }
}
