/*
 * Lists contacts as name pairs, each with a one-letter badge. A tap hands the row's position to
 * the choosing activity, which gives that contact the ringtone. The list can be swapped at any
 * time through setContacts.
 */
package com.dalnevia.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import com.dalnevia.model.pair.StringPair;
import com.dalnevia.ringtonemaker.Activities.Mp3Cutter_ChooseContactActivity;
import com.dalnevia.ringtonemaker.Ringdroid.RingtoneUtils;
import setjio.dalnevia.R;

/**
 * Shows each contact's name with its first letter as a badge; a tap gives the contact the ringtone.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactViewHolder> {

    /**
     * May be null; the adapter then shows no rows.
     */
    private ArrayList<StringPair> contacts;

    private Mp3Cutter_ChooseContactActivity activity;

    public ContactsAdapter(Mp3Cutter_ChooseContactActivity activity, ArrayList<StringPair> contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameView, letterView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.text_view_name);
            letterView = (TextView) itemView.findViewById(R.id.one_letter);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A row clicked during a pending layout has no position (-1); the tap is ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The position indexes the same contacts list the activity holds, so both must be
                // the same list.
                activity.assignRingtone(getAdapterPosition());
            }
        }
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        String name = contacts.get(position).first;
        holder.nameView.setText(name);
        // A null or empty name gets no badge letter or colour from this bind; otherwise the first
        // character is the badge, e.g. "Maria" gives "M".
        if (name != null && !name.isEmpty()) {
            holder.letterView.setText(name.substring(0, 1));
            holder.letterView.setBackgroundColor(RingtoneUtils.getLetterColor(activity.getApplicationContext()));
        }
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ringtonemaker_item_contacts, parent, false));
    }

    /**
     * The list is replaced, not copied, and every row is redrawn.
     */
    public void setContacts(ArrayList<StringPair> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }
}
