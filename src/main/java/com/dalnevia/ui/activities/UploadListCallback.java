/*
 * Loads the category choices for the upload screen. A successful response replaces the activity's
 * category list, builds a new CategorySelectAdapter over it and attaches it, with the activity's
 * layout manager, to the recycler view. An error response or a network failure instead shows an
 * indefinite snackbar with a retry action. The progress dialog is closed on all three paths.
 */
package com.dalnevia.ui.activities;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.widget.TextView;

import com.dalnevia.adapter.CategorySelectAdapter;
import com.dalnevia.model.Category;

import java.util.List;

import setjio.dalnevia.R;

class UploadListCallback implements retrofit2.Callback<List<Category>> {
    final UploadActivity activity;

    UploadListCallback(UploadActivity uploadActivity) {
        this.activity = uploadActivity;
    }

    public void onResponse(retrofit2.Call<List<Category>> call, retrofit2.Response<List<Category>> response) {
        Snackbar snackbar;
        if (response.isSuccessful()) {
            // Cleared first so that a successful retry does not add the same categories twice.
            this.activity.categories.clear();
            for (int i = 0; i < response.body().size(); i++) {
                this.activity.categories.add(response.body().get(i));
            }
            // A new adapter is built on every success instead of the old one being updated.
            this.activity.adapter = new CategorySelectAdapter(this.activity, this.activity.categories, true, this.activity);
            this.activity.recyclerView.setHasFixedSize(true);
            this.activity.recyclerView.setAdapter(this.activity.adapter);
            this.activity.recyclerView.setLayoutManager(this.activity.layoutManager);
            this.activity.progressDialog.dismiss();
            // The early return means the error snackbar below appears only for unsuccessful
            // responses.
            return;
        }
        this.activity.progressDialog.dismiss();
        // The bar stays until the user retries; action text is red and message text yellow.
        snackbar = Snackbar.make(this.activity.rootLayout, this.activity.getResources().getString(R.string.no_connexion), Snackbar.LENGTH_INDEFINITE).setAction(this.activity.getResources().getString(R.string.retry), new UploadListRetryListener(this));
        snackbar.setActionTextColor(Color.RED);
        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.YELLOW);
        snackbar.show();
    }

    public void onFailure(retrofit2.Call<List<Category>> call, Throwable t) {
        Snackbar snackbar;
        this.activity.progressDialog.dismiss();
        // Same snackbar as for an error response, but its retry action reloads the list through
        // the activity's loadItems.
        snackbar = Snackbar.make(this.activity.rootLayout, this.activity.getResources().getString(R.string.no_connexion), Snackbar.LENGTH_INDEFINITE).setAction(this.activity.getResources().getString(R.string.retry), new UploadListErrorRetryListener(this));
        snackbar.setActionTextColor(Color.RED);
        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.YELLOW);
        snackbar.show();
    }
}
