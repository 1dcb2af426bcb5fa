/*
 * Checks that the contact chooser lists contacts from a content provider and, when a row is
 * tapped, writes the uri passed in EXTRA_PATH as that contact's custom ringtone, shows a toast and
 * finishes. A fake provider registered under the contacts authority serves two fixed rows and
 * records the update it receives in static fields that the test reads afterwards.
 */
package com.dalnevia.ringtonemaker.Activities;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalnevia.ringtonemaker.Ringdroid.Constants;
import com.dalnevia.ringtonemaker.Ringdroid.RingtoneUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import setjio.dalnevia.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Mp3Cutter_ChooseContactActivityTest {

    /** Two contacts; remembers the last update. */
    public static class Contacts extends ContentProvider {
        /**
         * Static so the test can read what was written after the activity has called update on the
         * provider instance Robolectric created.
         */
        static Uri updated;
        static ContentValues values;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, and each row gives the id first and the
            // name second, so the activity must ask for exactly two columns in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"7", "Ann"});
            cursor.addRow(new Object[]{"9", "Bob"});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            updated = uri;
            Contacts.values = values;
            // Reports one changed row whatever the uri or selection.
            return 1;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void tappingAContactGivesItTheRingtone() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Mp3Cutter_ChooseContactActivity activity = Robolectric.buildActivity(Mp3Cutter_ChooseContactActivity.class,
                new Intent().putExtra(Constants.EXTRA_PATH, "file:///sdcard/cut.mp3")).setup().get();
        // Permission is granted after setup; idling the looper then lets the list load and lay
        // out.
        shadowOf(activity.getApplication()).grantPermissions(RingtoneUtils.CONTACTS_PERMISSIONS);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        // The second row is Bob, whose initial fills the one-letter badge.
        assertEquals("B", ((TextView) list.getChildAt(1).findViewById(R.id.one_letter)).getText().toString());

        // A tap right after a search keystroke, before the list is laid out again, is ignored.
        activity.onQueryTextChange("b");
        list.getChildAt(1).performClick();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(1).performClick();
        // The update targets contact 9, Bob's id, appended to the contacts uri.
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "9"), Contacts.updated);
        assertEquals("file:///sdcard/cut.mp3", Contacts.values.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        // The toast joins the success text and the contact's name with a space.
        assertEquals(activity.getString(R.string.success_contact_ringtone) + " Bob", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
