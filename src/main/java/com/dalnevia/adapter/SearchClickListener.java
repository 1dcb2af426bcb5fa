/*
 * When a tag is clicked, opens SearchActivity with the tag's name as the "query" extra and plays
 * the enter/exit animations.
 */
package com.dalnevia.adapter;

import android.content.Intent;
import android.view.View;

import com.dalnevia.ui.activities.SearchActivity;

import setjio.dalnevia.R;

class SearchClickListener implements View.OnClickListener {
        final TagAdapter adapter;
        final int position;

        SearchClickListener(final TagAdapter adapter, final int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            try {
                // The activity itself, not the application context, is the Intent's context here.
                Intent intent = new Intent(adapter.activity, SearchActivity.class);
                // A position past the end of the tag list is caught below, and the click then does
                // nothing.
                intent.putExtra("query", adapter.tags.get(position).getName());
                adapter.activity.startActivity(intent);
                adapter.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
            } catch (IndexOutOfBoundsException e) {
            }

        }
    };
