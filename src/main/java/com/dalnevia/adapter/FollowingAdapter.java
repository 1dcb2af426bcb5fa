/*
 * Fills a RecyclerView with followed users, one row per list entry. Each row shows the user's
 * image twice, in a round avatar and in a plain thumbnail. Both are loaded through Picasso, with a
 * profile drawable as placeholder and error image, and the user's label goes beside them. Rows
 * read the shared users list by position, and tapping the avatar hands the adapter and the row
 * position to SimpleUserClickListener.
 */
package com.dalnevia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.dalnevia.model.FollowUser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import setjio.dalnevia.R;

public class FollowingAdapter extends RecyclerView.Adapter<FollowingAdapter.FollowingViewHolder> {
    /**
     * Kept by reference from the constructor, so the caller's later changes show up on the next
     * count or bind.
     */
    List<FollowUser> users;

    /**
     * Context passed to Picasso for every image load.
     */
    Activity activity;


    public FollowingAdapter(List<FollowUser> users, Activity activity) {
        super();
        this.users = users;
        this.activity = activity;
    }

    public class FollowingViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumbnail;
        private final CircleImageView avatar;
        private final TextView label;

        public FollowingViewHolder(View view) {
            super(view);

            thumbnail = (ImageView) view.findViewById(R.id.image_view_item_subscribe_thum);
            avatar = (CircleImageView) view.findViewById(R.id.image_view_follow_iten);
            label = (TextView) view.findViewById(R.id.text_view_follow_itme_label);

        }
    }

    @Override
    public FollowingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_following,null);
        return new FollowingViewHolder(itemView);

    }

    @Override
    public int getItemCount() {
        return users.size();
    }


    @Override
    public void onBindViewHolder(final FollowingViewHolder viewHolder, final int position) {


        // getImage() must not return null here. An empty string skips the network load and shows
        // the bundled profile drawable in both views.
        if (!users.get(position).getImage().isEmpty()){
            RequestCreator avatarRequest = Picasso.with(activity).load(users.get(position).getImage());
            // Placeholder and error are set before into(), which starts the request.
            avatarRequest.error(R.drawable.profile);
            avatarRequest.placeholder(R.drawable.profile);
            avatarRequest.into(viewHolder.avatar);
            RequestCreator thumbnailRequest = Picasso.with(activity).load(users.get(position).getImage());
            thumbnailRequest.error(R.drawable.profile);
            thumbnailRequest.placeholder(R.drawable.profile);
            thumbnailRequest.into(viewHolder.thumbnail);

        }else {
            RequestCreator avatarRequest = Picasso.with(activity).load(R.drawable.profile);
            avatarRequest.error(R.drawable.profile);
            avatarRequest.placeholder(R.drawable.profile);
            avatarRequest.into(viewHolder.avatar);
            RequestCreator thumbnailRequest = Picasso.with(activity).load(R.drawable.profile);
            thumbnailRequest.error(R.drawable.profile);
            thumbnailRequest.placeholder(R.drawable.profile);
            thumbnailRequest.into(viewHolder.thumbnail);


        }




        viewHolder.label.setText(users.get(position).getLabel());
        // A new listener is made on each bind and captures the current position, so a recycled
        // holder never keeps an old row's position.
        viewHolder.avatar.setOnClickListener(new SimpleUserClickListener(this, position));
    }
}
