/*
 * Shows categories as checkable rows, either single-choice with radio indicators or multi-choice
 * with checkboxes, and tracks selection in each Category's selected flag. Each holder is created
 * with this adapter as its selection listener. onItemSelected enforces single choice when needed,
 * redraws the rows, and then forwards the category to the outer listener. getSelected collects the
 * flagged categories for the caller.
 */
package com.dalnevia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.dalnevia.model.Category;
import setjio.dalnevia.R;

public class CategorySelectAdapter
        extends RecyclerView.Adapter
        implements CategorySelectViewHolder.OnItemSelectedListener {

    private final List<Category> categories;
    CategorySelectViewHolder.OnItemSelectedListener listener;
    private boolean multiSelect = false;
    Activity activity;

    public CategorySelectAdapter(final CategorySelectViewHolder.OnItemSelectedListener listener, final List<Category> categories, boolean multi, Activity c) {
        this.listener = listener;
        multiSelect = multi;
        activity = c;
        // The list is copied so that later changes to the caller's list do not alter the rows. The
        // Category objects themselves are shared, so both sides see the same selection flags.
        this.categories = new ArrayList<>();
        for (final Category category : categories) {
            this.categories.add(category);
        }
    }

    /**
     * Returns the selected categories in list order, or an empty list when none is flagged.
     */
    public List<Category> getSelected() {
        final List<Category> selected = new ArrayList<>();
        for (final Category category : categories) {
            if (category.isSelected()) {
                selected.add(category);
            }
        }

        return selected;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 means single choice and type 2 means multiple choice; onCreateViewHolder ignores
        // the type and always inflates the same layout.
        int viewType = 1;

        if (multiSelect) {
            viewType = 2;
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategorySelectViewHolder theViewHolder = (CategorySelectViewHolder) viewHolder;
        final Category category = categories.get(position);
        final String title = category.getTitle();

        theViewHolder.textView.setText(title);

        int resId;
        if (multiSelect) {
            // This theme attribute resolves to the platform's checkbox indicator; the else branch
            // resolves the radio-button indicator.
            final TypedValue typedValue = new TypedValue();
            theViewHolder
                    .checkedTextView
                    .getContext()
                    .getTheme()
                    .resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, typedValue, true);
            resId = typedValue.resourceId;
        } else {
            final TypedValue typedValue = new TypedValue();
            theViewHolder
                    .checkedTextView
                    .getContext()
                    .getTheme()
                    .resolveAttribute(android.R.attr.listChoiceIndicatorSingle, typedValue, true);
            resId = typedValue.resourceId;
        }

        theViewHolder.checkedTextView.setCheckMarkDrawable(resId);

        theViewHolder.category = category;
        // The check state comes from the model flag on each bind, so recycled rows show the right
        // state.
        theViewHolder.setChecked(theViewHolder.category.isSelected());
    }

    @Override
    public CategorySelectViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View v = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.item_category_select, viewGroup, false);
        return new CategorySelectViewHolder(v, this);
    }


    @Override
    public void onItemSelected(final Category category) {
        // In single-choice mode, every other category is unselected. The equal entry is set
        // selected only if the passed category is selected, and is otherwise left as it is.
        // Example: A was selected, the user picks B and B arrives selected; A is cleared, B stays,
        // and the refresh shows only B checked.
        if (!multiSelect) {
            for (final Category c : categories) {
                if (!c.equals(category)) {
                    if (c.isSelected()) {
                        c.setSelected(false);
                    }
                } else if (c.equals(category)) {
                    if (category.isSelected()) {
                        c.setSelected(true);
                    }
                }
            }

            // Redraws every row so cleared checkmarks disappear.
            notifyDataSetChanged();
        }

        // The outer listener is told in both modes, after any clearing.
        listener.onItemSelected(category);
    }
}
