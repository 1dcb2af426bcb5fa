/*
 * Starts CategoryActivity for the category at a stored position in a CategoryRingtoneAdapter, with
 * "id" and "title" extras and the enter/exit animations.
 */
package com.dalnevia.adapter;

import android.content.Intent;
import android.view.View;

import com.dalnevia.ui.activities.CategoryActivity;

import setjio.dalnevia.R;

class CategoryRingtoneClickListener implements View.OnClickListener {
        final CategoryRingtoneAdapter adapter;
        final int position;

        CategoryRingtoneClickListener(final CategoryRingtoneAdapter adapter, final int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The category is read from the adapter's list when the click arrives. Unlike
            // CategoryClickListener, no exception is caught here, so the position captured at bind
            // time must still be inside the list.
            Intent intent = new Intent(adapter.activity.getApplicationContext(), CategoryActivity.class);
            intent.putExtra("id", adapter.categories.get(position).getId());
            intent.putExtra("title", adapter.categories.get(position).getTitle());
            adapter.activity.startActivity(intent);
            adapter.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    };
