/*
 * Turns a search submitted in MainActivity's search view into a SearchActivity launch that carries
 * the text as the "query" extra.
 */
package com.dalnevia.ui.activities;

import android.content.Intent;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import setjio.dalnevia.R;

class SearchQueryListener implements MaterialSearchView.OnQueryTextListener {


    final MainActivity activity;

    SearchQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        Intent intent = new Intent(activity.getApplicationContext(), com.dalnevia.ui.activities.SearchActivity.class);
        intent.putExtra("query", query);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);

        // Returning false leaves the search view to apply its own default submit handling as well.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone triggers nothing.
        return false;
    }


}
