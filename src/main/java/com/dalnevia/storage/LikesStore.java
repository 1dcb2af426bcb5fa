package com.dalnevia.storage;

import android.content.Context;

/**
 * The liked ringtones (the Favorites tab), kept like the downloads but in a preferences file of
 * their own; getAll() is null until something is saved.
 */
public class LikesStore extends DownloadsStore {

    public LikesStore(Context context) {
        // Same storage as downloads, but under the "likes" preferences file.
        super(context, "likes");
    }
}
