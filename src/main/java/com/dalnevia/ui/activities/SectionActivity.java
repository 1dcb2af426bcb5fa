/*
 * Lists the categories of one section, whose id, title and image arrive in the launching intent's
 * extras. loadSection empties the list, shows the refresh spinner and asks
 * RingtuneApi.getCategoryList for the section id, with SectionListCallback receiving the reply.
 * The retry button and pull-to-refresh are wired to listener classes that receive this activity.
 * The items list is passed to CategoryListAdapter in initViews.
 */
package com.dalnevia.ui.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnevia.adapter.CategoryListAdapter;
import com.dalnevia.api.ApiClient;
import com.dalnevia.api.RingtuneApi;
import com.dalnevia.model.Category;

import java.util.ArrayList;
import java.util.List;

import setjio.dalnevia.R;

public class SectionActivity extends AppCompatActivity {
    SwipeRefreshLayout refreshLayout;
    /**
     * Package-visible flag that is not read or written in this class.
     */
    boolean loading;
    ImageView emptyImage;
    RecyclerView recyclerView;
    LinearLayout errorLayout;
    private Button retryButton;
    private GridLayoutManager layoutManager;
    CategoryListAdapter sectionAdapter;
    private int sectionId;
    private String sectionTitle;
    private String imageUrl;

    /**
     * Passed to CategoryListAdapter; loadSection empties it before each request.
     */
    List<Category> items = new ArrayList();

    private void setListeners() {
        this.retryButton.setOnClickListener(new SectionRetryClickListener(this));
        this.refreshLayout.setOnRefreshListener(new SectionRefreshListener(this));
    }

    private void initViews() {
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refreshl_section_activity);
        this.emptyImage = (ImageView) findViewById(R.id.image_view_empty);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycle_view_section_activity);
        this.errorLayout = (LinearLayout) findViewById(R.id.linear_layout_page_error);
        this.retryButton = (Button) findViewById(R.id.button_try_again);
        // A single column on every device.
        this.layoutManager = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);
        this.sectionAdapter = new CategoryListAdapter(this.items, this);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.sectionAdapter);
        this.recyclerView.setLayoutManager(this.layoutManager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section);
        Bundle extras = getIntent().getExtras();
        // Bundle.getInt yields 0 when "id" is missing, so the request would then ask for section
        // 0.
        this.sectionId = extras.getInt("id");
        this.sectionTitle = extras.getString("title");
        this.imageUrl = extras.getString("image");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(this.sectionTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // initViews must run first, because setListeners and loadSection use the views and adapter
        // it creates.
        initViews();
        setListeners();
        loadSection();
    }

    public void loadSection() {
        // Clears the list before the request so refresh and retry do not duplicate entries, and
        // tells the adapter at once, as the list stays shown until the callback runs.
        this.items.clear();
        this.sectionAdapter.notifyDataSetChanged();
        // The list stays visible, though empty, while the request runs.
        this.recyclerView.setVisibility(View.VISIBLE);
        this.emptyImage.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.GONE);
        this.refreshLayout.setRefreshing(true);
        // Asynchronous: the method returns before any reply, and SectionListCallback receives it.
        ApiClient.getClient().create(RingtuneApi.class).getCategoryList(Integer.valueOf(this.sectionId)).enqueue(new SectionListCallback(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // Goes straight to the superclass so the slide transition is applied once.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }
}
