/*
 * Lets the user pick a contact and sets the ringtone URI from the launching intent's EXTRA_PATH
 * extra as that contact's custom ringtone. onCreate loads contacts with an empty filter into
 * ContactsAdapter. Each search keystroke reloads the list through RingtoneUtils.getContacts and
 * gives it to the adapter. The contacts field is replaced at the same time, so positions in the
 * shown list match the ones assignRingtone reads. assignRingtone writes the custom-ringtone column
 * for the chosen contact and closes the screen.
 */
package com.dalnevia.ringtonemaker.Activities;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.Toast;

import java.util.ArrayList;

import com.dalnevia.model.adapter.ContactsAdapter;
import com.dalnevia.model.pair.StringPair;
import com.dalnevia.ringtonemaker.Ringdroid.Constants;
import com.dalnevia.ringtonemaker.Ringdroid.RingtoneUtils;
import setjio.dalnevia.R;

public class Mp3Cutter_ChooseContactActivity extends AppCompatActivity implements android.support.v7.widget.SearchView.OnQueryTextListener {

    private Toolbar toolbar;
    private RecyclerView recyclerView;

    private ContactsAdapter adapter;

    private ArrayList<StringPair> contacts;

    private android.support.v7.widget.SearchView searchView;

    private Uri ringtoneUri;

    /**
     * position must be a valid index into the current, possibly filtered, contacts list.
     */
    public void assignRingtone(int position) {

        // contact.first is the display name used in the toast and contact.second the id path
        // segment for the contacts URI.
        StringPair contact = contacts.get(position);

        // Appending the id to Contacts.CONTENT_URI addresses that single contact row.
        Uri uri = Uri.withAppendedPath(
                ContactsContract.Contacts.CONTENT_URI, contact.second);
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, ringtoneUri.toString());

        // Without both write-settings and contacts permission nothing is written, no message is
        // shown and the screen stays open.
        if (RingtoneUtils.hasWriteSettingsPermission(this) && RingtoneUtils
                .hasContactsPermission(this)) {
            getContentResolver().update(uri, values, null, null);

            // notify user of success
            Toast.makeText(this, getResources().getText(R.string.success_contact_ringtone) + " "
                    + contact.first, Toast.LENGTH_SHORT).show();
            finish();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras() returns null when the intent has no extras, and the call then throws here.
        ringtoneUri = Uri.parse(getIntent().getExtras().getString(Constants.EXTRA_PATH));

        this.setContentView(R.layout.ringtonemaker_choose_contact);

        // This empty list is replaced a few steps later by the query result.
        contacts = new ArrayList<>();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.contacts);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        contacts = RingtoneUtils.getContacts(this, "");

        adapter = new ContactsAdapter(this, contacts);

        recyclerView.setAdapter(adapter);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        searchView = (android.support.v7.widget.SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint(getString(R.string.search_library));
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);

        MenuItemCompat.setOnActionExpandListener(menu.findItem(R.id.menu_search),
                new ContactSearchExpandListener(this));

        // Expanding at creation shows the search field open straight away.
        menu.findItem(R.id.menu_search).expandActionView();

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default; filtering already happens on
        // each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The field and the adapter get the same new list, so a tapped position indexes the same
        // rows in both.
        contacts = RingtoneUtils.getContacts(this, newText);
        adapter.setContacts(contacts);
        return false;
    }
}
