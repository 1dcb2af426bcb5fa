package com.dalnevia.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.dalnevia.ui.fragment.CategoriesFragment;
import com.dalnevia.ui.fragment.DownloadFragment;
import com.dalnevia.ui.fragment.FavoriteFragment;
import com.dalnevia.ui.fragment.FollowFragment;
import com.dalnevia.ui.fragment.HomeFragment;
import com.dalnevia.ui.fragment.PopularFragment;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;
import java.util.List;

import setjio.dalnevia.R;

/**
 * Main screen: a toolbar over a pager of the six tabs (Latest, Popular, Follow, Categories,
 * Favorites, Downloads), all created up front, and the tab bar that follows the pager.
 */
public class MainActivity extends AppCompatActivity {

    HomeFragment latestFragment = new HomeFragment();
    PopularFragment popularFragment = new PopularFragment();
    FollowFragment followFragment = new FollowFragment();
    CategoriesFragment categoriesFragment = new CategoriesFragment();
    FavoriteFragment favoritesFragment = new FavoriteFragment();
    DownloadFragment downloadsFragment = new DownloadFragment();

    boolean loginRequested;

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

        List<NavigationTabBar.c_2> models = new ArrayList<>();
        for (String title : getResources().getStringArray(R.array.main_tabs)) {
            models.add(new NavigationTabBar.c_2.Builder(ContextCompat.getDrawable(this, R.drawable.ic_tab),
                    ContextCompat.getColor(this, R.color.colorAccent)).title(title).badgeTitle(getString(R.string.tab_new)).build());
        }
        NavigationTabBar tabBar = (NavigationTabBar) findViewById(R.id.navigation_tab_bar);
        tabBar.setModels(models);
        tabBar.setOnTabBarSelectedIndexListener(new TabBarListener(this));
        tabBar.setViewPager(viewPager, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the login screen that this screen opened: the Follow tab follows the session.
        if (loginRequested) {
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
            return 6;
        }

        @Override
        public Fragment getItem(int position) {
            return new Fragment[]{latestFragment, popularFragment, followFragment, categoriesFragment, favoritesFragment,
                    downloadsFragment}[position];
        }
    }
}
