// Stand-in for the Consent SDK's ConsentInformation (not served on Maven Central): no consent server; the status lives in the app's default preferences (UNKNOWN until set) and "in the EEA" is a preference, false by default.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

public final class ConsentInformation {
    /** Preference holding the ConsentStatus name. */
    public static final String STATUS_KEY = "consent_status";
    /** Boolean preference: whether the user counts as being in the EEA. */
    public static final String IN_EEA_KEY = "consent_in_eea";

    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static ConsentInformation getInstance(Context context) {
        // A new instance comes with each call, whereas the SDK hands out one shared instance.
        return new ConsentInformation(context);
    }

    public void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString(STATUS_KEY, status.name()).apply();
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return prefs.getBoolean(IN_EEA_KEY, false);
    }

    /** Answers on the main thread with the stored status. */
    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        final ConsentStatus status = ConsentStatus.valueOf(prefs.getString(STATUS_KEY, ConsentStatus.UNKNOWN.name()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentInfoUpdated(status);
            }
        });
    }
}
