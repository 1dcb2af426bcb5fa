/*
 * When a mini category card is clicked, starts CategoryActivity with the category's id and title
 * as extras and plays the enter/exit transition.
 */
package com.dalnevia.adapter;

import android.content.Intent;
import android.view.View;

import com.dalnevia.ui.activities.CategoryActivity;

import setjio.dalnevia.R;

class CategoryMiniClickListener implements View.OnClickListener {
        final CategoryMiniAdapter adapter;
        final int position;

        CategoryMiniClickListener(final CategoryMiniAdapter adapter, final int position) {
            this.adapter = adapter;
            // The position is the adapter index bound to the card; the category itself is looked
            // up only when the click happens.
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // An out-of-range position, such as after the list shrinks, is caught and the click is
            // ignored.
            try {
                Intent intent = new Intent(adapter.activity.getApplicationContext(), CategoryActivity.class);
                intent.putExtra("id", adapter.categories.get(position).getId());
                intent.putExtra("title", adapter.categories.get(position).getTitle());
                adapter.activity.startActivity(intent);
                adapter.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
            } catch (IndexOutOfBoundsException e) {
            }

        }
    };
