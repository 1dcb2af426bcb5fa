// Stand-in for Firebase's FirebaseInstanceId (not served on Maven Central): getToken() gives a
// random token made once and kept in the app's preferences.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final String TOKEN_KEY = "token";

    private final SharedPreferences prefs;

    private FirebaseInstanceId(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Like the real one, getInstance() takes no Context: the running application's preferences are used. */
    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(ActivityThread.currentApplication().getSharedPreferences("com.google.android.gms.appid", 0));
    }

    public String getToken() {
        String token = prefs.getString(TOKEN_KEY, null);
        if (token == null) {
            // Never refreshed; Firebase's tokens come from its servers.
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(TOKEN_KEY, token).apply();
        }
        return token;
    }
}
