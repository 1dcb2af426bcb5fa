package com.dalnevia.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnevia.model.Ringtone;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The downloaded ringtones (each with its file path in extraInfo), kept as one JSON list in the
 * app's preferences; getAll() is null until something is saved.
 */
public class DownloadsStore {
    private final SharedPreferences preferences;

    public DownloadsStore(Context context) {
        this(context, "downloads");
    }

    /**
     * Package-private so another preference file name can be chosen.
     */
    DownloadsStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public List<Ringtone> getAll() {
        // Null when nothing is stored, since Gson turns a null string into null.
        return new Gson().fromJson(preferences.getString("ringtones", null), new TypeToken<List<Ringtone>>() { }.getType());
    }

    public void saveAll(List<Ringtone> ringtones) {
        // apply() writes to disk in the background; a later getAll already sees the new list in
        // memory.
        preferences.edit().putString("ringtones", new Gson().toJson(ringtones)).apply();
    }
}
