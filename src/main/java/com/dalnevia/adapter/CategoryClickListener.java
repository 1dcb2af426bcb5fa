/*
 * Opens CategoryActivity for the category at a fixed position in a CategoryListAdapter. It passes
 * that category's id and title as the "id" and "title" extras and applies the enter/exit
 * animations.
 */
package com.dalnevia.adapter;

import android.content.Intent;
import android.view.View;

import com.dalnevia.ui.activities.CategoryActivity;

import setjio.dalnevia.R;

class CategoryClickListener implements View.OnClickListener {
        final CategoryListAdapter adapter;
        final int position;

        CategoryClickListener(final CategoryListAdapter adapter, final int position) {
            this.adapter = adapter;
            // The position is captured when the row is bound, but the category is read from the
            // adapter only at click time.
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // If the list has shrunk so the position is past its end, the
            // IndexOutOfBoundsException is swallowed and the click does nothing.
            try{
                Intent intent = new Intent(adapter.activity.getApplicationContext(), CategoryActivity.class);
                intent.putExtra("id", adapter.categories.get(position).getId());
                intent.putExtra("title", adapter.categories.get(position).getTitle());
                adapter.activity.startActivity(intent);
                adapter.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
            }catch (IndexOutOfBoundsException e){}

        }
    };
