package com.dalnevia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.dalnevia.model.Category;

/**
 * One checkable row of CategorySelectAdapter (the row is one CheckedTextView): a click toggles the
 * category's selected flag and tells the listener.
 */
public class CategorySelectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface OnItemSelectedListener {
        void onItemSelected(Category category);
    }

    final TextView textView;
    final CheckedTextView checkedTextView;
    Category category;
    private final OnItemSelectedListener listener;

    public CategorySelectViewHolder(View view, OnItemSelectedListener listener) {
        super(view);
        this.listener = listener;
        checkedTextView = (CheckedTextView) view;
        textView = checkedTextView;
        view.setOnClickListener(this);
    }

    void setChecked(boolean checked) {
        checkedTextView.setChecked(checked);
    }

    @Override
    public void onClick(View view) {
        category.setSelected(!category.isSelected());
        setChecked(category.isSelected());
        listener.onItemSelected(category);
    }
}
