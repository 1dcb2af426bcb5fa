/*
 * Save button handler for EditActivity that leaves checking and submitting the form to the
 * activity's validateAndSubmit.
 */
package com.dalnevia.ui.activities;

import android.view.View;

class EditSaveClickListener implements View.OnClickListener {
    final EditActivity activity;

    EditSaveClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    public void onClick(View view) {
        this.activity.validateAndSubmit();
    }
}
