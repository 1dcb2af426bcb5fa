package com.dalnevia.adapter;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.dalnevia.model.Ringtone;
import com.dalnevia.storage.LikesStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles both like and unlike events as a toggle based on whether the ringtone is already stored.
 */
class LikeListener implements OnLikeListener {
    /**
     * The owner object of this class.
     */
    final ContentAdapter owner;

    /**
     * The position in Adapter about this class.
     */
    final int position;

    /**
     * The store of liked ringtones.
     */
    final LikesStore store;

    /**
     * The containing {@link com.dalnevia.adapter.ContentAdapter.ItemViewHolder ItemViewHolder}
     * of this class.
     */
    final ContentAdapter.ItemViewHolder vh;

    /**
     * @param owner the owner of this instance in the Adapter
     * @param store the store of liked ringtones
     * @param position the position in Adapter about this onClickListener.
     * @param vh the containing {@link ContentAdapter.ItemViewHolder ItemViewHolder} of this instance.
     */
    LikeListener(ContentAdapter owner, LikesStore store, int position, ContentAdapter.ItemViewHolder vh) {
        this.owner = owner;
        this.store = store;
        this.position = position;
        this.vh = vh;
    }

    @Override
    public void liked(LikeButton likeButton) {
        try {

            List<Ringtone> favorites = store.getAll();
            Boolean isLiked = false;

            if (favorites == null) {
                favorites = new ArrayList<>();
            }

            // The check is by id, not by object identity, so a stored copy still counts as a
            // match.
            for (int i = 0; i < favorites.size(); i++) {
                if (favorites.get(i).getId().equals(owner.ringtones.get(position).getId())) {
                    // DalneVia already in the list

                    isLiked = true;

                }
            }

            if (!isLiked) {
                // If not in list, add Ringtone
                List<Ringtone> newFavorites = new ArrayList<Ringtone>();

                for (int i = 0; i < favorites.size(); i++) {

                    newFavorites.add(favorites.get(i));

                }

                newFavorites.add(owner.ringtones.get(position));
                store.saveAll(newFavorites);
                // The button state is set from the stored result, not from the event.
                vh.likeButton.setLiked(true);
            } else {
                List<Ringtone> newFavorites = new ArrayList<Ringtone>();

                for (int i = 0; i < favorites.size(); i++) {
                    if (!favorites.get(i).getId().equals(owner.ringtones.get(position).getId())) {

                        newFavorites.add(favorites.get(i));
                    }
                }
                // In lists that show only favorites, the row is dropped as soon as it is unliked.
                if (owner.removeOnUnlike) {
                    owner.ringtones.remove(position);
                    owner.notifyItemRemoved(position);
                    owner.notifyDataSetChanged();
                }

                store.saveAll(newFavorites);
                vh.likeButton.setLiked(false);
            }
        } catch (IndexOutOfBoundsException e) {
            // the position is no longer valid; try to drop it from the list
            try {
                owner.ringtones.remove(position);
                owner.notifyItemRemoved(position);
                owner.notifyDataSetChanged();
            } catch (IndexOutOfBoundsException e1) {
            }
        }
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        try {
            List<Ringtone> favorites = store.getAll();
            Boolean isLiked = false;

            if (favorites == null) {
                favorites = new ArrayList<>();
            }

            for (int i = 0; i < favorites.size(); i++) {
                if (favorites.get(i).getId().equals(owner.ringtones.get(position).getId())) {
                    // DalneVia already in the list
                    isLiked = true;
                }
            }

            if (!isLiked) {
                // If not in list, add Ringtone

                List<Ringtone> newFavorites = new ArrayList<Ringtone>();
                for (int i = 0; i < favorites.size(); i++) {
                    newFavorites.add(favorites.get(i));
                }
                newFavorites.add(owner.ringtones.get(position));
                store.saveAll(newFavorites);
                vh.likeButton.setLiked(true);

            } else {
                List<Ringtone> newFavorites = new ArrayList<Ringtone>();
                for (int i = 0; i < favorites.size(); i++) {
                    if (!favorites.get(i).getId().equals(owner.ringtones.get(position).getId())) {
                        newFavorites.add(favorites.get(i));
                    }
                }
                // Before the row is removed, playback is stopped and pending handler work cleared,
                // because the row may be the one playing.
                if (owner.removeOnUnlike) {
                    owner.ringtones.get(position).setReviewed(false);
                    owner.player.stop();
                    owner.player.v();
                    owner.handler.removeCallbacksAndMessages(null);
                    owner.notifyDataSetChanged();

                    owner.notifyDataSetChanged();


                    // Removal comes after the stop, so the stop calls still act on the right item.
                    owner.ringtones.remove(position);
                    owner.notifyItemRemoved(position);
                    owner.notifyDataSetChanged();
                }


                store.saveAll(newFavorites);
                vh.likeButton.setLiked(false);
            }
        } catch (IndexOutOfBoundsException e) {
            // the position is no longer valid; try to drop it from the list
            try {
                owner.ringtones.remove(position);
                owner.notifyItemRemoved(position);
                owner.notifyDataSetChanged();
            } catch (IndexOutOfBoundsException e1) {
            }
        }
    }
}
