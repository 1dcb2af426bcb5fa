/*
 * Robolectric tests of RingtoneActivity against the TestServer rule's data. The screen is opened
 * either through LoadActivity, from a share link or an id, or by clicking a row in MainActivity's
 * popular list. Helpers synthesize touches for the pager swipe and the rating bar, find the set-as
 * menu's own button and answer text dialogs. Tests read the activity's fields directly: the
 * player, pager, like button, menu and rating bars. They cover playback and paging, likes,
 * categories and uploader, set-as with the interstitial, downloads, ratings, reports and rename.
 */
package com.dalnevia.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalnevia.TestServer;
import com.dalnevia.model.Ringtone;
import com.dalnevia.ringtonemaker.Activities.Mp3Cutter_ChooseContactActivityTest;
import com.dalnevia.ringtonemaker.Activities.Mp3Cutter_ContactActivity;
import com.dalnevia.ringtonemaker.Ringdroid.RingtoneUtils;
import com.dalnevia.storage.DownloadsStore;
import com.dalnevia.storage.LikesStore;
import com.dalnevia.storage.SessionPrefs;
import com.dalnevia.storage.StorageDirs;
import com.github.clans.fab.FloatingActionButton;
import com.google.gson.JsonObject;

import java.io.File;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import setjio.dalnevia.R;

@RunWith(RobolectricTestRunner.class)
public class RingtoneActivityTest {
    @Rule
    public TestServer server = new TestServer();

    /** A share link (or a slide's id) goes through LoadActivity, which opens the ringtone screen. */
    private static RingtoneActivity open(Intent load) {
        // LoadActivity finishes after starting the ringtone screen, so the wait for isFinishing
        // ensures the next started intent is the one used to build RingtoneActivity.
        LoadActivity loader = Robolectric.buildActivity(LoadActivity.class, load).setup().get();
        TestServer.waitFor(loader::isFinishing);
        Intent intent = shadowOf(loader).getNextStartedActivity();
        RingtoneActivity activity = Robolectric.buildActivity(RingtoneActivity.class, intent).setup().get();
        // Idling runs the work posted during setup before the test reads any views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RingtoneActivity open(int id) {
        return open(new Intent(RuntimeEnvironment.getApplication(), LoadActivity.class).putExtra("id", id));
    }

    /** A finger drags the pager leftwards, then the display's frames let it settle. */
    private static void swipe(ViewPager pager) {
        long t = SystemClock.uptimeMillis();
        // The drag starts at 90% of the width; 8 moves of 10% each bring it to 10%, and the up
        // event lands at the same point 90 ms after the down event.
        float x = pager.getWidth() * 0.9f, y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x - pager.getWidth() * 0.1f * i, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, x - pager.getWidth() * 0.8f, y, 0));
        // 50 frames of 16 ms cover 800 ms, and computeScroll is called by hand each frame because
        // nothing draws the pager during the test.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
    }

    /** The set-as menu's own button (the menu makes it; the items are the layout's). */
    private static View menuButton(RingtoneActivity activity) {
        for (int i = 0; i < activity.fabMenu.getChildCount(); i++) {
            View child = activity.fabMenu.getChildAt(i);
            // Items come from the layout and carry ids, while the button the menu makes has none,
            // which is how it is told apart.
            if (child instanceof FloatingActionButton && child.getId() == View.NO_ID) {
                return child;
            }
        }
        // Fails the test if the menu contains no button without an id.
        throw new AssertionError("no menu button");
    }

    private static String text(RingtoneActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types into the text field of the dialog a button opened and presses its positive button. */
    private static void answer(View button, String text) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's custom view holds the text field as its first child.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the user's rating bar at that many stars. */
    private static void rate(RatingBar bar, int stars) {
        long t = SystemClock.uptimeMillis();
        // The tap lands at the centre of the chosen star: with no padding and a width of 200, 4
        // stars gives 200 × 3.5 / 5 = 140.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (stars - 0.5f) / 5;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 1, 0));
    }

    @Test
    public void openedFromAListItPlaysAndASwipeGoesToTheNextWhichCanBeLiked() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.navigation_tab_bar)).getChildAt(1).performClick();
        RecyclerView list = main.popularFragment.getView().findViewById(R.id.recycle_view_popular_fragment);
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The intent the list click started is used to build the ringtone screen, just as the
        // system would.
        RingtoneActivity activity = Robolectric.buildActivity(RingtoneActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        assertEquals("Robin Song", text(activity, R.id.text_view_ringtone_activity_title));
        assertEquals("Omar Reyes", text(activity, R.id.text_view_ringtone_activity_user));
        assertEquals("75 downloads", text(activity, R.id.text_view_ringtone_activity_downloads));
        // A duration of 1000 ms marks the first clip as loaded, and the pager holds two pages:
        // this ringtone and the next.
        TestServer.waitFor(() -> activity.audioPlayer.getDuration() == 1000 && activity.adapter.getCount() == 2);

        swipe(activity.viewPager);
        assertEquals("Forest Birds", text(activity, R.id.text_view_ringtone_activity_title));
        // After the swipe, the player must load the next clip, which is 3000 ms long.
        TestServer.waitFor(() -> activity.audioPlayer.getDuration() == 3000);

        activity.likeButton.performClick();
        LikesStore likes = new LikesStore(activity);
        // The swiped-to ringtone has id 7; a second tap removes the like again.
        assertEquals(7, (int) likes.getAll().get(0).getId());
        activity.likeButton.performClick();
        assertTrue(likes.getAll().isEmpty());
    }

    @Test
    public void shareLinkOpensThatRingtoneWithItsCategoriesAndUploader() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(server.root + "share/7.html")).addCategory(Intent.CATEGORY_BROWSABLE);
        // The link resolves through the manifest's intent filters, which is what shows that
        // LoadActivity handles share links.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(LoadActivity.class.getName(), target.activityInfo.name);
        // The class name is set explicitly so Robolectric can build the activity that resolved.
        RingtoneActivity activity = open(link.setClassName(target.activityInfo.packageName, target.activityInfo.name));
        assertEquals("Forest Birds", text(activity, R.id.text_view_ringtone_activity_title));
        RecyclerView categories = activity.categoryView;
        TestServer.waitFor(() -> categories.getAdapter().getItemCount() == 2 && categories.findViewHolderForAdapterPosition(1) != null);
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("Birds", category.getStringExtra("title"));

        activity.userImage.performClick();
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), user.getComponent().getClassName());
        // The uploader's image opens UserActivity with the uploader's id, which is 1.
        assertEquals(1, user.getIntExtra("id", 0));
    }

    @Test
    public void setAsRingtoneNotificationAndContactUseTheDownloadedFileAfterTheAd() {
        RingtoneActivity activity = open(5);
        // Billing answered: not subscribed, so the interstitial comes first.
        assertEquals("FALSE", new SessionPrefs(activity).getString("SUBSCRIBED"));
        View menu = menuButton(activity);
        menu.performClick();
        // A second of idling lets the menu open and its overlay become visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.overlayView.getVisibility());
        // The second tap closes the menu and sets the ringtone, once the interstitial has closed.
        menu.performClick();
        // 1001 records the chosen action, ringtone, to run once the interstitial has closed.
        assertEquals(1001, activity.pendingAction);
        // The file is named after the ringtone's title in StorageDirs.ringtoneDir, and the system
        // setting stores its file URI.
        String file = Uri.fromFile(new File(StorageDirs.ringtoneDir, "Wake Up Alarm.wav")).toString();
        TestServer.waitFor(() -> file.equals(Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE)));
        assertTrue(new File(StorageDirs.ringtoneDir, "Wake Up Alarm.wav").length() > 0);

        activity.findViewById(R.id.fab_ringtone_activity_notification).performClick();
        assertEquals(1002, activity.pendingAction);
        TestServer.waitFor(() -> file.equals(Settings.System.getString(activity.getContentResolver(), Settings.System.NOTIFICATION_SOUND)));

        // The contacts permissions are granted up front so that the contact button goes straight
        // on to the contact picker.
        shadowOf(activity.getApplication()).grantPermissions(RingtoneUtils.CONTACTS_PERMISSIONS);
        activity.findViewById(R.id.fab_ringtone_activity_contact).performClick();
        // peekNextStartedActivity leaves the intent in place, so it can be polled and then taken
        // by getNextStartedActivity.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(Mp3Cutter_ContactActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals(file, contact.getStringExtra("path"));

        // A row tapped right after a search keystroke, before the list is laid out again, is ignored.
        Robolectric.setupContentProvider(Mp3Cutter_ChooseContactActivityTest.Contacts.class, ContactsContract.AUTHORITY);
        Mp3Cutter_ContactActivity contacts = Robolectric.buildActivity(Mp3Cutter_ContactActivity.class, contact).setup().get();
        RecyclerView rows = contacts.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        contacts.onQueryTextChange("b");
        rows.getChildAt(1).performClick();
        // The tap right after the keystroke does nothing; after idling, the same row sets the
        // ringtone, shows Bob's name in the toast and finishes.
        assertFalse(contacts.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        rows.getChildAt(1).performClick();
        assertEquals(contacts.getString(R.string.success_contact_ringtone) + " Bob", ShadowToast.getTextOfLatestToast());
        assertTrue(contacts.isFinishing());
    }

    @Test
    public void downloadIsListedUnderDownloadsAndCountedOnTheServer() {
        RingtoneActivity activity = open(5);
        activity.findViewById(R.id.fab_ringtone_activity_download).performClick();
        // The shown count rises from 60 to 61 once the server has counted the download.
        TestServer.waitFor(() -> "61 downloads".equals(text(activity, R.id.text_view_ringtone_activity_downloads)));
        assertEquals(61, server.data().getAsJsonArray("ringtones").get(4).getAsJsonObject().get("downloads").getAsInt());
        Ringtone saved = new DownloadsStore(activity).getAll().get(0);
        // The stored download keeps its file path in extraInfo, which the downloads tab later
        // lists.
        assertEquals(new File(StorageDirs.ringtoneDir, "Wake Up Alarm.wav").getPath(), saved.getExtraInfo());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.navigation_tab_bar)).getChildAt(5).performClick();
        RecyclerView list = main.downloadsFragment.getView().findViewById(R.id.recycle_view_download_fragment);
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Wake Up Alarm", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.text_view_item_ringtone_title)).getText().toString());
    }

    @Test
    public void ratingShowsTheServersFiguresAndTheUsersNewRating() {
        RingtoneActivity activity = open(1);
        TestServer.waitFor(() -> "4.5".equals(text(activity, R.id.text_view_ringtone_activity_rate)));
        assertEquals("1", text(activity, R.id.text_view_ringtone_activity_5));
        assertEquals("0", text(activity, R.id.text_view_ringtone_activity_3));
        // These figures fit one 5-star and one 4-star rating: (5 + 4) / 2 = 4.5, and the four-star
        // bar shows 1 of 2 as 50.
        assertEquals(50, activity.fourStarBar.getProgress());
        assertEquals(0f, activity.userRatingBar.getRating(), 0f);

        // Logged out, rating asks for a login first and shows no stars of the user's own.
        rate(activity.userRatingBar, 4);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The tap is not kept while logged out; the bar stays at zero.
        assertEquals(0f, activity.userRatingBar.getRating(), 0f);

        // Logged in, the same tap is sent.
        SessionPrefs prefs = new SessionPrefs(activity);
        prefs.put("LOGGED", "TRUE");
        prefs.put("ID_USER", "1");
        rate(activity.userRatingBar, 4);
        TestServer.waitFor(() -> "4.3".equals(text(activity, R.id.text_view_ringtone_activity_rate)));
        assertEquals("2", text(activity, R.id.text_view_ringtone_activity_4));
        // With a third rating of 4, the average is 13 / 3, shown as 4.3, and 2 of 3 appears as 66,
        // so the share is rounded down.
        assertEquals(66, activity.fourStarBar.getProgress());
        assertEquals(4f, activity.userRatingBar.getRating(), 0f);
    }

    @Test
    public void reportReachesTheServerAndRenameChangesTheTitle() {
        RingtoneActivity activity = open(4);
        answer(activity.findViewById(R.id.button_ringtone_activity_report), "Too loud");
        // The toast comes with the server's reply, after the report is stored.
        TestServer.waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sent = server.data().getAsJsonArray("reports").get(0).getAsJsonObject();
        // The server stores the ringtone id as a string.
        assertEquals("4", sent.get("ringtone").getAsString());
        assertEquals("Too loud", sent.get("message").getAsString());

        answer(activity.findViewById(R.id.button_ringtone_activity_rename), "Beep Two");
        // The rename shows at once, without waiting on the server.
        assertEquals("Beep Two", text(activity, R.id.text_view_ringtone_activity_title));
    }
}
