package com.dalnevia.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's session values (login, subscription, first run, settings), kept as strings in one
 * preferences file; an absent key reads as "".
 */
public class SessionPrefs {
    private final SharedPreferences preferences;

    public SessionPrefs(Context context) {
        preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // An absent key returns "", so callers can compare with equals without a null check.
        return preferences.getString(key, "");
    }

    public void put(String key, String value) {
        // apply() writes to disk in the background, but the next getString already sees the new
        // value.
        preferences.edit().putString(key, value).apply();
    }
}
