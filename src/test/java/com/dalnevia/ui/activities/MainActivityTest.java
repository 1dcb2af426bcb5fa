/*
 * Robolectric tests that drive MainActivity's tabs against the TestServer rule's data and check
 * lists, paging, playback, likes, downloads, login and navigation. Each test runs launch(), or
 * builds the activity itself, before any helper is used, because the helpers read the shared main
 * field. A tab is reached by clicking a child of the tab bar, and its RecyclerView comes from the
 * tab's fragment. Work that loads in the background is awaited with TestServer.waitFor on adapter
 * counts or bound rows, not asserted at once. Intents the activity starts are read from its
 * shadow, one per getNextStartedActivity call.
 */
package com.dalnevia.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnevia.TestServer;
import com.dalnevia.model.Ringtone;
import com.dalnevia.storage.DownloadsStore;
import com.dalnevia.storage.LikesStore;
import com.dalnevia.storage.SessionPrefs;
import com.google.gson.JsonArray;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import setjio.dalnevia.R;

/**
 * Some tests change server.data() or the stored prefs before launching, so the activity's first
 * fetch or read already sees the changed content.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * Set by launch() or directly by a test; each test gets a fresh instance of this class, so
     * nothing carries over between tests.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private void launch() {
        // setup() runs create, start, postCreate, resume and visible, so the tab fragments have
        // views by the time the tests look them up.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /** Clicks tab i of the tab bar and returns the RecyclerView of that tab. */
    private RecyclerView tab(int i, Fragment fragment, int listId) {
        ((ViewGroup) main.findViewById(R.id.navigation_tab_bar)).getChildAt(i).performClick();
        // The view is read right after the click, so this relies on the fragment already having a
        // view; a null view throws here.
        return fragment.getView().findViewById(listId);
    }

    private View row(RecyclerView list, int position) {
        // Returns null for any position that is not currently laid out, so callers wait for
        // row(...) != null before they read a row.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private String title(RecyclerView list, int position) {
        // Throws if the row is not bound yet, because row() then returns null.
        return ((TextView) row(list, position).findViewById(R.id.text_view_item_ringtone_title)).getText().toString();
    }

    private boolean shown(RecyclerView list, int position, int id) {
        View row = row(list, position);
        // A row that is not bound counts as not shown instead of throwing, so this can be polled
        // inside waitFor before the row exists.
        return row != null && row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void tabsMarkedVisibleBeforeTheirViewsExistLoadWhenShown() {
        // Only create() runs here, so the fragments exist but have no views yet, and the hints set
        // below reach every tab before its view is made.
        controller = Robolectric.buildActivity(MainActivity.class).create();
        main = controller.get();
        for (Fragment tab : new Fragment[]{main.popularFragment, main.followFragment, main.categoriesFragment,
                main.favoritesFragment, main.downloadsFragment}) {
            tab.setUserVisibleHint(true);
        }
        // These are the remaining steps that setup() would have run, now taken after the hints.
        controller.start().postCreate(null).resume().visible();
        RecyclerView list = tab(3, main.categoriesFragment, R.id.recycle_view_categories_fragment);
        // Waiting for the loaded categories is the whole check; the test has no assertion beyond
        // it.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 7);
    }

    @Test
    public void homeShowsSliderTrendingAndPagesOn() {
        launch();
        RecyclerView list = main.latestFragment.getView().findViewById(R.id.recycle_view_home_fragment);
        // Row 0 is the slider, row 1 the trending list and row 2 the first ringtone, so waiting
        // for row 2 to be bound makes all three readable.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 7 && row(list, 2) != null);
        assertEquals(3, ((ViewPager) row(list, 0)).getAdapter().getCount());
        assertEquals(6, ((RecyclerView) row(list, 1)).getAdapter().getItemCount());
        assertEquals("Sam Tone", title(list, 2));

        // Scrolling to the end appends the second page: 3 ringtones and the ad row after the 8th.
        list.scrollBy(0, 10000);
        // The first page gives 2 header rows plus 5 ringtones, which is 7 rows; 3 more ringtones
        // make 10, and the ad row makes 11, sitting at index 10.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals(4, list.getAdapter().getItemViewType(10));
    }

    @Test
    public void homeViewMadeAgainAfterAnEmptyFeedRepeatsNoRows() {
        // JsonObject.add replaces the existing ringtones member, so the feed is empty when the
        // activity fetches it.
        server.data().add("ringtones", new JsonArray());
        launch();
        Fragment home = main.latestFragment;
        TestServer.waitFor(() -> !refreshing(home));
        assertEquals(1, homeRows(home));

        // Swiped away and back, the pager detaches the tab and attaches it again.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        TestServer.waitFor(() -> !refreshing(home));
        // A recreated view must still show the single row, not add the earlier rows a second time.
        assertEquals(1, homeRows(home));
    }

    private static boolean refreshing(Fragment home) {
        return ((SwipeRefreshLayout) home.getView().findViewById(R.id.swipe_refreshl_home_fragment)).isRefreshing();
    }

    private static int homeRows(Fragment home) {
        return ((RecyclerView) home.getView().findViewById(R.id.recycle_view_home_fragment)).getAdapter().getItemCount();
    }

    @Test
    public void slidesOpenTheirRingtoneCategoryOrAddress() {
        launch();
        RecyclerView list = main.latestFragment.getView().findViewById(R.id.recycle_view_home_fragment);
        TestServer.waitFor(() -> row(list, 0) != null);
        ViewPager slider = (ViewPager) row(list, 0);
        // With ViewPager's default offscreen limit of one page, selecting the middle page keeps
        // all three pages attached, so each can be clicked below.
        slider.setCurrentItem(1);
        TestServer.waitFor(() -> slider.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            slider.getChildAt(i).performClick();
            // getNextStartedActivity removes the intent it returns, so each click's intent is read
            // before the next click.
            Intent intent = shadowOf(main).getNextStartedActivity();
            // The slide is identified by its title, not by i, so the checks do not depend on the
            // order of the pager's children.
            String slide = ((TextView) slider.getChildAt(i).findViewById(R.id.text_view_item_slide_one_title)).getText().toString();
            if (slide.equals("Robin Song")) {
                assertEquals(LoadActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(3, intent.getIntExtra("id", 0));
            } else if (slide.equals("Classic")) {
                assertEquals(SectionActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(1, intent.getIntExtra("id", 0));
            } else {
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                assertEquals(server.root + "files/policy.html", intent.getDataString());
            }
        }
    }

    @Test
    @Config(qualifiers = "h320dp") // 5 rows must not fit, or the list cannot scroll to page on
    public void popularListsByDownloadsPagesOnAndPreviewPlaysUntilItEnds() {
        launch();
        RecyclerView list = tab(1, main.popularFragment, R.id.recycle_view_popular_fragment);
        TestServer.waitFor(() -> row(list, 0) != null);
        assertEquals("Popular", main.getSupportActionBar().getTitle());
        assertEquals("Robin Song", title(list, 0));
        assertEquals("Wake Up Alarm", title(list, 1));

        // The server is held while the clip loads, so the row shows its loading state first.
        synchronized (server.server) {
            row(list, 0).findViewById(R.id.button_item_ringtone_play).performClick();
            TestServer.waitFor(() -> shown(list, 0, R.id.progress_bar_item_ringtone));
        }
        TestServer.waitFor(() -> shown(list, 0, R.id.button_item_ringtone_stop));
        assertFalse(shown(list, 0, R.id.progress_bar_item_ringtone));
        // Moving the main looper's clock 10 seconds ahead takes it well past the clip's end, so
        // the row goes back to its play button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TestServer.waitFor(() -> shown(list, 0, R.id.button_item_ringtone_play));

        // Playing again, then turning to another tab stops the preview.
        row(list, 0).findViewById(R.id.button_item_ringtone_play).performClick();
        TestServer.waitFor(() -> shown(list, 0, R.id.button_item_ringtone_stop));
        // The returned list is not used; the tab click alone is what stops the preview.
        tab(3, main.categoriesFragment, R.id.recycle_view_categories_fragment);
        TestServer.waitFor(() -> shown(list, 0, R.id.button_item_ringtone_play));

        // Opening a row shows the interstitial first; the ringtone screen opens when it closes.
        row(list, 1).performClick();
        // Nothing starts yet, because the interstitial is shown first; idling the looper lets it
        // close and the ringtone screen start.
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent ringtone = shadowOf(main).getNextStartedActivity();
        assertEquals(RingtoneActivity.class.getName(), ringtone.getComponent().getClassName());
        // Row 1 is the second most downloaded ringtone, whose id is 5.
        assertEquals(5, ringtone.getIntExtra("id", 0));

        // Scrolling to the end appends the last 3 ringtones and the ad row after the 8th.
        list.scrollBy(0, 10000);
        // The first page held 5 ringtones; 3 more and the ad row give 5 + 3 + 1 = 9.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 9);
    }

    @Test
    public void likeAddsToFavoritesAndUnlikeThereRemovesTheRow() {
        launch();
        RecyclerView popular = tab(1, main.popularFragment, R.id.recycle_view_popular_fragment);
        TestServer.waitFor(() -> row(popular, 0) != null);
        row(popular, 0).findViewById(R.id.like_button_item_ringtone).performClick();
        // A new store reads what the click stored, so this checks the stored like rather than the
        // row's state.
        LikesStore likes = new LikesStore(RuntimeEnvironment.getApplication());
        assertEquals(3, (int) likes.getAll().get(0).getId());

        RecyclerView favorites = tab(4, main.favoritesFragment, R.id.recycle_view_favorites_fragment);
        TestServer.waitFor(() -> row(favorites, 0) != null);
        assertEquals("Robin Song", title(favorites, 0));
        row(favorites, 0).findViewById(R.id.like_button_item_ringtone).performClick();
        // The row leaves the favorites list at once, with no wait, and the stored like is removed
        // along with it.
        assertEquals(0, favorites.getAdapter().getItemCount());
        assertTrue(likes.getAll().isEmpty());
    }

    @Test
    public void downloadsShowExistingFilesAndRemoveDeletesTheFile() throws Exception {
        // Under this test's external storage, which the FileProvider of the remove button covers
        // (StorageDirs keeps the folder of the test that first loaded it).
        File file = new File(Environment.getExternalStorageDirectory(), "kept.wav");
        // The return value is not checked; the file only has to exist for the downloads tab.
        file.createNewFile();
        Ringtone kept = new Ringtone();
        kept.setId(1);
        kept.setTitle("Kept");
        kept.setExtraInfo(file.getPath());
        Ringtone gone = new Ringtone();
        gone.setId(2);
        // No file is made at gone's path, so it is saved to the store but has nothing on disk.
        gone.setExtraInfo(new File(file.getParent(), "gone.wav").getPath());
        DownloadsStore downloads = new DownloadsStore(RuntimeEnvironment.getApplication());
        downloads.saveAll(Arrays.asList(kept, gone));
        launch();

        RecyclerView list = tab(5, main.downloadsFragment, R.id.recycle_view_download_fragment);
        TestServer.waitFor(() -> row(list, 0) != null);
        // Two ringtones are stored but only one row shows: the one whose file exists.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Kept", title(list, 0));
        row(list, 0).findViewById(R.id.button_item_ringtone_remove).performClick();
        // Remove deletes the file on disk, the row and the stored entry, which the next two
        // asserts check.
        assertFalse(file.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(downloads.getAll().isEmpty());
    }

    @Test
    public void followAsksForLoginThenShowsFollowedUsersAndTheirRingtones() {
        launch();
        tab(2, main.followFragment, R.id.recycle_view_follow_fragment);
        // Idling the looper lets the tab settle on its logged-out state before the login layout is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        View login = main.followFragment.getView().findViewById(R.id.linear_layout_follow_fragment_me);
        assertEquals(View.VISIBLE, login.getVisibility());
        main.findViewById(R.id.button_login_nav_follow_fragment).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        SessionPrefs prefs = new SessionPrefs(main);
        prefs.put("LOGGED", "TRUE");
        prefs.put("ID_USER", "1");
        // Pausing and resuming makes the tab show the new session in this test without rebuilding
        // the activity.
        controller.pause().resume();
        RecyclerView list = main.followFragment.getView().findViewById(R.id.recycle_view_follow_fragment);
        // Row 0 is a nested list of followed users and the next two rows are ringtones, so 3 items
        // with row 2 bound means everything has loaded.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3 && row(list, 2) != null);
        assertEquals(View.GONE, login.getVisibility());
        assertEquals(1, ((RecyclerView) row(list, 0)).getAdapter().getItemCount());
        assertEquals("Pop Beep", title(list, 1));
    }

    @Test
    @Config(qualifiers = "h320dp")
    public void followListScrolledWhileAReloadIsPendingStaysWhole() throws Exception {
        // Four more ringtones by the followed user 2: six rows, more than the screen holds.
        JsonArray all = server.data().getAsJsonArray("ringtones");
        for (int i = 0; i < 4; i++) {
            // deepCopy is needed because get() returns the stored object itself, and without it
            // the id set below would change the copied ringtone too.
            all.add(all.get(3).getAsJsonObject().deepCopy());
            all.get(all.size() - 1).getAsJsonObject().addProperty("id", 30 + i);
        }
        // The application context is used because no activity exists yet.
        SessionPrefs prefs = new SessionPrefs(RuntimeEnvironment.getApplication());
        prefs.put("LOGGED", "TRUE");
        prefs.put("ID_USER", "1");
        launch();
        RecyclerView list = tab(2, main.followFragment, R.id.recycle_view_follow_fragment);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 6 && list.getChildCount() > 0);

        // The user pulls to refresh (the layout's listener, as its gesture calls it) and scrolls.
        SwipeRefreshLayout swipe = main.followFragment.getView().findViewById(R.id.swipe_refreshl_follow_fragment);
        // The listener is a private support-library field read by reflection, so this depends on
        // that field keeping the name mListener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The scroll comes right after the refresh starts, while its reload is still pending, and
        // the count must settle back at 6.
        list.scrollBy(0, 10000);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void categoriesShowTagsAndCategoriesThatOpen() {
        launch();
        RecyclerView list = tab(3, main.categoriesFragment, R.id.recycle_view_categories_fragment);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 7 && row(list, 1) != null);
        // Row 0 is itself a RecyclerView of tags, and its children only appear once its own
        // adapter has been filled.
        RecyclerView tags = (RecyclerView) row(list, 0);
        TestServer.waitFor(() -> tags.getChildCount() > 0);
        tags.getChildAt(0).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("calm", search.getStringExtra("query"));

        row(list, 1).findViewById(R.id.card_view_item_category).performClick();
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("Classic", category.getStringExtra("title"));
        // Each click started one activity only, so nothing further is queued.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
