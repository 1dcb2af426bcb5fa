/*
 * Shows a one-column list of categories and tags fetched from the server, with pull-to-refresh and
 * a try-again button served by separate listener classes that call back into this fragment. The
 * fields are package-private so those listeners and the network callbacks can fill the lists and
 * switch between the list, the empty image and the error layout. Loading starts when the tab
 * becomes visible with a view present and dataLoaded still false; refreshCategories then clears
 * the lists, shows the spinner and requests tags first.
 */
package com.dalnevia.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalnevia.adapter.CategoryListAdapter;
import com.dalnevia.api.ApiClient;
import com.dalnevia.api.RingtuneApi;
import com.dalnevia.model.Category;
import com.dalnevia.model.Tag;

import java.util.ArrayList;
import java.util.List;

import setjio.dalnevia.R;

public class CategoriesFragment extends Fragment {

    /**
     * Checked in setUserVisibleHint: while it is false, each time the tab becomes visible triggers
     * a refresh. Nothing in this class sets it.
     */
    boolean dataLoaded;
    /**
     * Both lists are handed by reference to the adapter in initViews, so they must be cleared and
     * filled in place, never replaced, or the adapter keeps showing the old lists.
     */
    List<Category> categories = new ArrayList<>();
    List<Tag> tags = new ArrayList<>();
    CategoryListAdapter adapter;
    private View rootView;
    private RelativeLayout relativeLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    ImageView emptyImage;
    RecyclerView recyclerView;
    private RelativeLayout loadMoreLayout;
    LinearLayout errorLayout;
    private Button tryAgainButton;
    private GridLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_categories, container, false);

        // initViews must run before bindListeners, because binding uses swipeRefreshLayout and
        // tryAgainButton, which are found there.
        initViews();
        bindListeners();

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Before onCreateView, or after the view is gone, there are no views to fill.
        if (isVisibleToUser && !dataLoaded && getView() != null) {
            refreshCategories();
        }
    }

    /**
     * Requests every category and lets CategoriesCallback handle the result; this method itself
     * does not touch the spinner or any view.
     */
    final void loadCategories() {
        ApiClient.getClient().create(RingtuneApi.class).getAllCategories().enqueue(new CategoriesCallback(this));
    }

    private void bindListeners() {
        swipeRefreshLayout.setOnRefreshListener(new CategoriesRefreshListener(this));
        tryAgainButton.setOnClickListener(new CategoriesClickListener(this));
    }

    private void initViews() {
        relativeLayout = (RelativeLayout)rootView.findViewById(R.id.relative_layout_categories_fragment);
        swipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipe_refreshl_categories_fragment);
        emptyImage = (ImageView)rootView.findViewById(R.id.image_view_empty);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycle_view_categories_fragment);
        loadMoreLayout = (RelativeLayout)rootView.findViewById(R.id.relative_layout_load_more);
        errorLayout = (LinearLayout)rootView.findViewById(R.id.linear_layout_page_error);
        tryAgainButton = (Button)rootView.findViewById(R.id.button_try_again);

        // A span count of 1 makes the grid a single vertical column.
        layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);

        adapter = new CategoryListAdapter(categories, tags, getActivity());

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void reloadCategories() {
        tags.clear();
        categories.clear();
        // The adapter is told right after clearing so it does not keep rows for items that are
        // gone.
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.VISIBLE);
        emptyImage.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);
        // Only tags are requested here; CategoriesTagsCallback decides what happens next.
        ApiClient.getClient().create(RingtuneApi.class).getAllTags().enqueue(new CategoriesTagsCallback(this));
    }

    /**
     * Clears categories and resets visibility, then hands over to reloadCategories, which also
     * clears tags, notifies the adapter and starts the tags request.
     */
    final void refreshCategories() {
        categories.clear();
        recyclerView.setVisibility(View.VISIBLE);
        emptyImage.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);
        reloadCategories();
    }

}
