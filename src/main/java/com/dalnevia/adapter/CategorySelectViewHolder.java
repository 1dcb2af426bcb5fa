package com.dalnevia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.dalnevia.model.Category;
import setjio.dalnevia.R;

/**
 * One row of CategorySelectAdapter: a tap flips the row's category and tells the listener.
 */
public class CategorySelectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface OnItemSelectedListener {
        void onItemSelected(Category category);
    }

    TextView textView;
    CheckedTextView checkedTextView;
    /**
     * onClick reads this, so it must be set before the row can be tapped.
     */
    Category category;
    private final OnItemSelectedListener listener;

    public CategorySelectViewHolder(View view, OnItemSelectedListener listener) {
        super(view);
        this.listener = listener;
        // The row is one CheckedTextView: it shows the title and the check mark.
        checkedTextView = view.findViewById(R.id.checked_text_item);
        // Both fields point to one widget, so the title and the check state live together.
        textView = checkedTextView;
        view.setOnClickListener(this);
    }

    void setChecked(boolean checked) {
        checkedTextView.setChecked(checked);
    }

    @Override
    public void onClick(View view) {
        // The category's flag is flipped first and the check mark copies it, so both always agree;
        // the listener gets the updated category.
        category.setSelected(!category.isSelected());
        setChecked(category.isSelected());
        listener.onItemSelected(category);
    }
}
