/*
 * Lets the user pick a contact for the ringtone URI given in the EXTRA_PATH extra, then writes
 * that URI into the contact's CUSTOM_RINGTONE column and closes. Contacts are listed by the inner
 * ContactAdapter, which shows each name with its first letter and sends row taps back to
 * assignRingtone with the adapter position. onQueryTextChange reloads contacts for every keystroke
 * and replaces both the activity's list and the adapter's, so a tapped position means the same
 * contact in both.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import com.dalnevia.model.pair.StringPair;
import com.dalnevia.ringtonemaker.Ringdroid.Constants;
import com.dalnevia.ringtonemaker.Ringdroid.RingtoneUtils;
import setjio.dalnevia.R;

/**
 * Same flow as Mp3Cutter_ChooseContactActivity, but with its own adapter.
 */
public class Mp3Cutter_ContactActivity extends AppCompatActivity implements android.support.v7.widget.SearchView.OnQueryTextListener {

    private Toolbar toolbar;
    private RecyclerView recyclerView;

    private ContactAdapter adapter;

    private ArrayList<StringPair> contacts;

    private android.support.v7.widget.SearchView searchView;

    private Uri ringtoneUri;

    /**
     * position must index the list currently shown, which changes with every search.
     */
    public void assignRingtone(int position) {

        // contact.first is the shown name and contact.second the id appended to the contacts URI.
        StringPair contact = contacts.get(position);

        Uri uri = Uri.withAppendedPath(
                ContactsContract.Contacts.CONTENT_URI, contact.second);
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, ringtoneUri.toString());

        // If either permission is missing, the update is skipped without any message and the
        // activity stays open.
        if (RingtoneUtils.hasWriteSettingsPermission(this) && RingtoneUtils
                .hasContactsPermission(this)) {
            // Updates only the row that uri addresses; the null selection and arguments add no
            // further filter.
            getContentResolver().update(uri, values, null, null);

            // notify user of success
            Toast.makeText(Mp3Cutter_ContactActivity.this, getResources().getText(R.string.success_contact_ringtone) + " "
                    + contact.first, Toast.LENGTH_SHORT).show();
            finish();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires an EXTRA_PATH extra. A missing bundle throws here.
        ringtoneUri = Uri.parse(getIntent().getExtras().getString(Constants.EXTRA_PATH));

        this.setContentView(R.layout.ringtonemaker_choose_contact);

        // Replaced a few lines below by the loaded contacts, before the adapter is built.
        contacts = new ArrayList<>();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.contacts);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Loads contacts with an empty filter, the same call the search uses with typed text.
        contacts = RingtoneUtils.getContacts(Mp3Cutter_ContactActivity.this, "");

        adapter = new ContactAdapter(Mp3Cutter_ContactActivity.this, contacts);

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

        // Opening the search item at once puts the user straight into the filter field.
        menu.findItem(R.id.menu_search).expandActionView();

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false keeps the SearchView's default submit; filtering is done on each
        // keystroke.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        contacts = RingtoneUtils.getContacts(this, newText);
        // Must follow the field reassignment, so the adapter and assignRingtone share the same new
        // list.
        adapter.updateContacts(contacts);
        return false;
    }

    /**
     * Keeps its own reference to the contacts list; each new list must come through
     * updateContacts, or the rows shown and the positions sent to assignRingtone drift apart.
     */
    public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {


        private ArrayList<StringPair> contacts;

        private Mp3Cutter_ContactActivity activity;

        public ContactAdapter(Mp3Cutter_ContactActivity activity, ArrayList<StringPair> contacts) {
            this.activity = activity;
            this.contacts = contacts;
        }

        public class ContactViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener {
            private TextView nameView, letterView;

            public ContactViewHolder(View itemView) {
                super(itemView);

                nameView = (TextView) itemView.findViewById(R.id.text_view_name);
                letterView = (TextView) itemView.findViewById(R.id.one_letter);

                // The holder itself is the row's click listener, so taps land in onClick below.
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // A row clicked during a pending layout has no position (-1); the tap is ignored.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    activity.assignRingtone(getAdapterPosition());
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list shows as zero rows instead of throwing.
            return contacts == null ? 0 : contacts.size();
        }


        @Override
        public void onBindViewHolder(ContactViewHolder holder, int position) {
            holder.nameView.setText(contacts.get(position).first);

            // An empty name makes charAt(0) throw; the catch keeps the row with only its name set.
            try {
                holder.letterView.setText(String.valueOf(contacts.get(position).first.charAt(0)));
                holder.letterView.setBackgroundColor(RingtoneUtils.getLetterColor(activity.getApplicationContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false so the RecyclerView adds the row itself while the row still
            // gets the parent's layout params.
            return new ContactViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ringtonemaker_item_contacts, parent, false));
        }

        /**
         * notifyDataSetChanged rebinds every visible row from the new list.
         */
        public void updateContacts(ArrayList<StringPair> contacts) {
            this.contacts = contacts;
            notifyDataSetChanged();
        }
    }
}
