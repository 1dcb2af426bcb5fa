/*
 * Feeds a list widget with users. Each row shows the user's picture, name, and a badge when the
 * user is marked trusted, and a click opens the user's page through UserClickListener. getItem and
 * getItemId read the list directly, with the user's id as the item id.
 */
package com.dalnevia.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import com.dalnevia.model.FollowUser;
import setjio.dalnevia.R;

public class UserAdapter extends BaseAdapter {
    List<FollowUser> users;
    Activity activity;

    public UserAdapter(List<FollowUser> users, Activity activity) {
        this.users = users;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public FollowUser getItem(int i) {
        return users.get(i);
    }

    @Override
    public long getItemId(int i) {
        return users.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new row is inflated on each call instead of reusing the passed view, so no state from
        // an earlier row carries over.
        LayoutInflater mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Logs each user name at verbose level as its row is built.
        Log.v("name of user ", users.get(i).getName());
        view = mInflater.inflate(R.layout.user_item, null);
        AppCompatImageView imageTrusted = (AppCompatImageView) view.findViewById(R.id.image_view_user_iten_trusted);
        ImageView image = (ImageView) view.findViewById(R.id.image_view_user_iten);
        TextView name = (TextView) view.findViewById(R.id.text_view_name_item_user);
        // load the user's image, or the launcher icon when there is none
        if (!users.get(i).getImage().isEmpty()){
            RequestCreator img = Picasso.with(activity).load(users.get(i).getImage());
            // The launcher icon is shown if loading fails, and the profile drawable is shown while
            // it loads.
            img.error(R.mipmap.ic_launcher);
            img.placeholder(R.drawable.profile);
            img.into(image);
        }
        else {

            // With an empty image string, the launcher icon is loaded in place of a picture.
            RequestCreator img = Picasso.with(activity).load(R.mipmap.ic_launcher);
            img.error(R.mipmap.ic_launcher);
            img.placeholder(R.drawable.profile);
            img.into(image);
        }
        if (users.get(i).getTrusted()) {
            imageTrusted.setVisibility(View.VISIBLE);
        } else {
            // GONE also removes the badge's space from the layout.
            imageTrusted.setVisibility(View.GONE);
        }
        name.setText(users.get(i).getName());
        // The listener keeps the row index and reads the user at click time.
        view.setOnClickListener(new UserClickListener(this,i));
        return view;
    }
}
