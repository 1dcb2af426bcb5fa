/*
 * Builds the main screen in onCreate: the six tab fragments held in fields go to a ViewPager,
 * which is linked to the tab bar. Search, upload and page-change listeners are wired, and three
 * asynchronous starts follow: a consent-status update, the billing processor plus a bound billing
 * service, and a categories request. onDestroy releases billing and unbinds only when the bind
 * succeeded. A login started from here needs prepareForLogin first, so that the next onResume
 * refreshes the Follow tab once.
 */
package com.dalnevia.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.dalnevia.api.ApiClient;
import com.dalnevia.api.RingtuneApi;
import com.dalnevia.storage.SessionPrefs;
import com.dalnevia.ui.fragment.CategoriesFragment;
import com.dalnevia.ui.fragment.DownloadFragment;
import com.dalnevia.ui.fragment.FavoriteFragment;
import com.dalnevia.ui.fragment.FollowFragment;
import com.dalnevia.ui.fragment.HomeFragment;
import com.dalnevia.ui.fragment.PopularFragment;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;
import java.util.List;

import setjio.dalnevia.R;

/**
 * Main screen: a toolbar over a pager of the six tabs (Latest, Popular, Follow, Categories,
 * Favorites, Downloads), all created up front, and the tab bar that follows the pager. The toolbar
 * holds the search box, the upload button and the settings menu; opening also asks for the ad
 * consent status and the subscription, and leaving asks for a rating.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * One instance per tab, returned by TabsPagerAdapter.getItem and referred to directly
     * elsewhere in this class, as followFragment is in onResume.
     */
    HomeFragment latestFragment = new HomeFragment();
    PopularFragment popularFragment = new PopularFragment();
    FollowFragment followFragment = new FollowFragment();
    CategoriesFragment categoriesFragment = new CategoriesFragment();
    FavoriteFragment favoritesFragment = new FavoriteFragment();
    DownloadFragment downloadsFragment = new DownloadFragment();

    /**
     * Set by prepareForLogin and cleared by the next onResume.
     */
    boolean loginRequested;
    SessionPrefs prefs;
    ConsentForm consentForm;
    BillingProcessor billingProcessor;
    IInAppBillingService billingService;
    /**
     * While false, checkSubscription writes nothing.
     */
    boolean billingReady;
    private MainServiceConnection serviceConnection;
    /**
     * Holds the bindService result so that onDestroy unbinds only a connection that was bound.
     */
    private boolean serviceBound;
    private MaterialSearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Every page keeps its view, so a page change can stop the previews of all six tabs.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));

        List<NavigationTabBar.Model> models = new ArrayList<>();
        // One tab model per entry of R.array.main_tabs, each with the same icon, the accent colour
        // and the "new" badge text.
        for (String title : getResources().getStringArray(R.array.main_tabs)) {
            models.add(new NavigationTabBar.Model.Builder(ContextCompat.getDrawable(this, R.drawable.ic_tab),
                    ContextCompat.getColor(this, R.color.colorAccent)).title(title).badgeTitle(getString(R.string.tab_new)).build());
        }
        NavigationTabBar tabBar = (NavigationTabBar) findViewById(R.id.navigation_tab_bar);
        tabBar.setModels(models);
        tabBar.setOnTabBarSelectedIndexListener(new TabBarListener(this));
        // Links the bar to the pager and starts on tab 0, Latest.
        tabBar.setViewPager(viewPager, 0);

        // Uses the application context, so the preferences holder keeps no reference to this
        // activity.
        prefs = new SessionPrefs(getApplicationContext());
        searchView = (MaterialSearchView) findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        findViewById(R.id.button_upload).setOnClickListener(new UploadClickListener(this));
        // The answer arrives later in ConsentUpdateListener.
        ConsentInformation.getInstance(this).requestConsentInfoUpdate(new String[]{getString(R.string.publisher_id)}, new ConsentUpdateListener(this));
        billingProcessor = new BillingProcessor(this, getString(R.string.billing_license_key), new MainBillingListener(this));
        serviceConnection = new MainServiceConnection(this);
        Intent billingIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // bindService needs an explicit intent from Android 5.0 on, and setPackage makes this one
        // explicit.
        billingIntent.setPackage("com.android.vending");
        serviceBound = bindService(billingIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        // The categories request is queued without blocking; MainListCallback receives the result
        // later.
        ApiClient.getClient().create(RingtuneApi.class).getAllCategories().enqueue(new MainListCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Billing is released before super.onDestroy.
        billingProcessor.release();
        if (serviceBound) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The search box is tied to the menu item here, after the menu is inflated; its query
        // listener was already set in onCreate.
        searchView.setMenuItem(menu.findItem(R.id.action_search));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaving asks for a rating until "never" is chosen; however the prompt closes, the screen closes.
     */
    @Override
    public void onBackPressed() {
        // An absent key reads as "", so the prompt keeps appearing until the value is exactly
        // "TRUE".
        if (prefs.getString("NOT_RATE_APP").equals("TRUE")) {
            super.onBackPressed();
            return;
        }
        // The dismiss listener runs however the dialog closes, after any of the three buttons too.
        new AlertDialog.Builder(this)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new RateNowClickListener(this))
                .setNeutralButton(R.string.rate_later, new RateLaterClickListener(this, prefs))
                .setNegativeButton(R.string.rate_never, new RateNeverClickListener(this, prefs))
                .setOnDismissListener(new ExitOnDismissListener(this))
                .show();
    }

    void showConsentForm() {
        consentForm.show();
    }

    /**
     * Once billing is ready, stores whether an owned subscription exists; the lists read SUBSCRIBED
     * to leave out their ads.
     */
    void checkSubscription() {
        if (billingReady) {
            // Any owned subscription stores "TRUE" and an empty list stores "FALSE"; while billing
            // isn't ready, the earlier stored value stays.
            prefs.put("SUBSCRIBED", billingProcessor.listOwnedSubscriptions().isEmpty() ? "FALSE" : "TRUE");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the login screen that this screen opened: the Follow tab follows the session.
        if (loginRequested) {
            // Cleared before refreshing, so later resumes, such as a return from settings, don't
            // refresh again.
            loginRequested = false;
            followFragment.refreshLoginState();
        }
    }

    public void prepareForLogin() {
        loginRequested = true;
    }

    /** The six tabs in pager order. */
    class TabsPagerAdapter extends FragmentPagerAdapter {
        TabsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Must match the six entries in getItem's array.
            return 6;
        }

        @Override
        public Fragment getItem(int position) {
            // A new array is built on each call; a position outside 0–5 throws
            // ArrayIndexOutOfBoundsException.
            return new Fragment[]{latestFragment, popularFragment, followFragment, categoriesFragment, favoritesFragment,
                    downloadsFragment}[position];
        }
    }
}
