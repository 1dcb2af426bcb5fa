/*
 * Static helpers that check the write-settings and contacts permissions and query contacts by name
 * for the ringtone screens. Each method takes a Context and keeps no state between calls.
 */
package com.dalnevia.ringtonemaker.Ringdroid;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

import com.dalnevia.model.pair.StringPair;
import setjio.dalnevia.R;

/**
 * Permission checks and contact lookups for giving a ringtone to a contact.
 */
public class RingtoneUtils {

    /**
     * hasContactsPermission needs both of these granted.
     */
    public static final String[] CONTACTS_PERMISSIONS = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
    };

    /**
     * Before Android 6.0 (M) there is no runtime write-settings grant, so this is true; from M on,
     * Settings.System.canWrite decides.
     */
    public static boolean hasWriteSettingsPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }

    /**
     * Stops at the first permission not granted; true only when both are granted.
     */
    public static boolean hasContactsPermission(Context context) {
        for (String permission : CONTACTS_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Contacts whose name contains filter (all for ""), by name: first is the name, second the id.
     */
    public static ArrayList<StringPair> getContacts(Context context, String filter) {
        ArrayList<StringPair> contacts = new ArrayList<>();
        // The filter is a bound argument inside "%…%", so quotes in it can't break the query, but
        // % and _ in it still act as wildcards; "" becomes "%%" and matches every non-null name.
        Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?", new String[]{"%" + filter + "%"},
                ContactsContract.Contacts.DISPLAY_NAME + " ASC");
        // A null cursor gives an empty list.
        if (cursor == null) {
            return contacts;
        }
        while (cursor.moveToNext()) {
            // Column 1 is DISPLAY_NAME and column 0 is _ID, following the projection order above.
            contacts.add(new StringPair(cursor.getString(1), cursor.getString(0)));
        }
        cursor.close();
        return contacts;
    }

    public static int getLetterColor(Context context) {
        return ContextCompat.getColor(context, R.color.colorAccent);
    }
}
