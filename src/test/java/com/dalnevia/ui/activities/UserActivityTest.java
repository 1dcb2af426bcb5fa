/*
 * Robolectric tests for UserActivity, opened the way an uploader row opens it, against the test
 * server's users, follows, ringtones and reports. open waits until the ringtone-count label is no
 * longer 0, taken as the sign that the profile reply has been applied. The login helper stores a
 * session for user 1. confirm presses the positive button of the latest dialog and drains the main
 * looper. The tests cover the counts and links shown, follow and unfollow, the follower dialogs,
 * reporting, and the owner's edit and delete.
 */
package com.dalnevia.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnevia.TestServer;
import com.dalnevia.storage.SessionPrefs;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import setjio.dalnevia.R;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
    @Rule
    public TestServer server = new TestServer();

    /** Seed user 1 (Dana) signs in. */
    private static void logInAsDana() {
        // The session is stored before the activity is built, so the profile opens already signed
        // in as user 1.
        SessionPrefs prefs = new SessionPrefs(RuntimeEnvironment.getApplication());
        prefs.put("LOGGED", "TRUE");
        prefs.put("ID_USER", "1");
        prefs.put("TOKEN_USER", "tok-dana");
    }

    /** Opens a profile as a ringtone's uploader row does and waits for the server's status reply. */
    private static UserActivity open(int id) {
        // The name, image and trusted extras are fixed values, so the trusted icon and the counts
        // asserted later come from the server reply, not the intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserActivity.class)
                .putExtra("id", id).putExtra("name", "user " + id).putExtra("image", "").putExtra("trusted", false);
        UserActivity user = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        TestServer.waitFor(() -> !"0".equals(user.ringtoneCountText.getText().toString()));
        return user;
    }

    private static String text(UserActivity user, int id) {
        // The cast assumes the given id belongs to a TextView; another view type throws a
        // ClassCastException.
        return ((TextView) user.findViewById(id)).getText().toString();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted before the caller polls the server data.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileShowsServerCountsLinksAndRingtones() {
        UserActivity dana = open(1);
        assertEquals("2", text(dana, R.id.text_view_followers_count_user_activity));
        assertEquals("1", text(dana, R.id.text_view_following_count_activity_user));
        assertEquals("3", text(dana, R.id.text_view_ringtone_count_activity_user));
        assertEquals(View.VISIBLE, dana.trustedIcon.getVisibility());
        // The Twitter and Instagram buttons are gone, while the Facebook and email buttons are
        // used below.
        assertEquals(View.GONE, dana.twitterButton.getVisibility());
        assertEquals(View.GONE, dana.instagramButton.getVisibility());

        dana.facebookButton.performClick();
        assertEquals("https://facebook.com/dana", shadowOf(dana).getNextStartedActivity().getDataString());
        dana.emailButton.performClick();
        // The started intent wraps the mail intent in EXTRA_INTENT, so the address is read from
        // that inner intent.
        Intent mail = shadowOf(dana).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"dana@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        RecyclerView ringtones = dana.findViewById(R.id.recycler_view_user_fragment);
        // The ringtone list fills on its own reply, separate from the counts, so it needs its own
        // wait.
        TestServer.waitFor(() -> ringtones.getAdapter().getItemCount() == 3);

        // Logged out, following asks for a login first.
        dana.followButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(dana).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followThenUnfollowChangesTheCountBothWays() {
        logInAsDana();
        UserActivity lee = open(3);
        // User 3 starts with 1 follower. Following raises the count to 2 and the server's follows
        // from 4 to 5, and unfollowing reverses both.
        assertEquals("1", text(lee, R.id.text_view_followers_count_user_activity));
        assertEquals("Follow", lee.followButton.getText().toString());

        lee.followButton.performClick();
        TestServer.waitFor(() -> "2".equals(text(lee, R.id.text_view_followers_count_user_activity)));
        assertEquals("UnFollow", lee.followButton.getText().toString());
        assertEquals(5, server.data().getAsJsonArray("follows").size());

        lee.followButton.performClick();
        TestServer.waitFor(() -> "1".equals(text(lee, R.id.text_view_followers_count_user_activity)));
        assertEquals("Follow", lee.followButton.getText().toString());
        assertEquals(4, server.data().getAsJsonArray("follows").size());
    }

    @Test
    public void followersAndFollowingsDialogsListTheServersUsersAndOpenThem() {
        UserActivity dana = open(1);
        dana.findViewById(R.id.linear_layout_followers).performClick();
        // The dialog only appears once the follower list arrives, so the wait is for an
        // AlertDialog to become the latest dialog.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog followers = ShadowDialog.getLatestDialog();
        ListView rows = followers.findViewById(R.id.user_rows);
        assertEquals(2, rows.getAdapter().getCount());
        // getView with a null convertView builds a fresh row, and clicking it opens a profile with
        // id 2.
        View omar = rows.getAdapter().getView(0, null, rows);
        assertEquals("Omar Reyes", ((TextView) omar.findViewById(R.id.text_view_name_item_user)).getText().toString());

        omar.performClick();
        assertEquals(2, shadowOf(dana).getNextStartedActivity().getIntExtra("id", 0));

        dana.findViewById(R.id.linear_layout_following).performClick();
        // The second wait also requires a dialog other than the followers one, because that dialog
        // stays the latest until the following list loads.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != followers);
        ListView followings = ShadowDialog.getLatestDialog().findViewById(R.id.user_rows);
        assertEquals(1, followings.getAdapter().getCount());
        // The single following row reports item id 2, the same id that clicking the first
        // followers row opened.
        assertEquals(2, followings.getAdapter().getItemId(0));
    }

    @Test
    public void reportReachesTheServer() {
        UserActivity omar = open(2);
        omar.findViewById(R.id.button_report_user_activity).performClick();
        confirm();
        JsonArray reports = server.data().getAsJsonArray("user_reports");
        // The report is stored after the dialog closes, so the wait polls the server's array. The
        // stored user field is the reported profile's id, as a string.
        TestServer.waitFor(() -> reports.size() == 1);
        assertEquals("2", reports.get(0).getAsJsonObject().get("user").getAsString());
    }

    @Test
    public void ownProfileEditsAndDeletes() {
        logInAsDana();
        UserActivity dana = open(1);
        // On one's own profile the follow button is gone, and the edit and delete buttons are used
        // instead.
        assertEquals(View.GONE, dana.followButton.getVisibility());
        RecyclerView ringtones = dana.findViewById(R.id.recycler_view_user_fragment);
        TestServer.waitFor(() -> ringtones.getAdapter().getItemCount() == 3);
        Button edit = dana.findViewById(R.id.button_edit_user_activity);
        edit.performClick();
        Intent next = shadowOf(dana).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        // Edit passes profile id 1 to EditActivity.
        assertEquals(1, next.getIntExtra("id", 0));

        dana.findViewById(R.id.button_delete_user_activity).performClick();
        confirm();
        // Confirming the delete is checked only by the server's users array shrinking to 3.
        TestServer.waitFor(() -> server.data().getAsJsonArray("users").size() == 3);
    }
}
