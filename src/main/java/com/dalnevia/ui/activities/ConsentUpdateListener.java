/*
 * Reacts to the result of a consent-information update for MainActivity. A PERSONALIZED or
 * NON_PERSONALIZED status is written back to ConsentInformation as received, and an UNKNOWN status
 * either builds and loads a consent form or, for a request known to be outside the EEA, sets
 * PERSONALIZED. The built form is kept in the activity's consentForm field, and a
 * ConsentFormCallback pointing back here displays it once it loads.
 */
package com.dalnevia.ui.activities;

import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

class ConsentUpdateListener implements ConsentInfoUpdateListener {

    final MainActivity activity;

    ConsentUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        Log.d("MainActivity ----- : ", "onConsentInfoUpdated");

        switch (consentStatus) {
            case PERSONALIZED:
                Log.d("MainActivity ----- : ", "PERSONALIZED");

                ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.PERSONALIZED);
                break;
            case NON_PERSONALIZED:
                Log.d("MainActivity ----- : ", "NON_PERSONALIZED");

                ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                break;
            case UNKNOWN:
                Log.d("MainActivity ----- : ", "UNKNOWN");

                // isRequestLocationInEeaOrUnknown is true for EEA requests and also when the
                // location cannot be determined, so both of those cases get the form.
                if (ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown()) {
                    URL privacyUrl = null;
                    try {
                        privacyUrl = new URL("https://developer.example/privacy-policy.html");
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    // The form offers both the personalized and the non-personalized choice, and
                    // it is stored on the activity so that showConsentForm can later display this
                    // same instance.
                    activity.consentForm = new ConsentForm.Builder(activity, privacyUrl)
                            .withListener(new ConsentFormCallback(this))
                            .withPersonalizedAdsOption()
                            .withNonPersonalizedAdsOption()
                            .build();
                    // load() is asynchronous; the form reaches the screen only when
                    // ConsentFormCallback.onConsentFormLoaded fires.
                    activity.consentForm.load();
                } else {
                    Log.d("MainActivity ----- : ", "PERSONALIZED else");
                    ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.PERSONALIZED);

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        Log.d("MainActivity ----- : ", "onFailedToUpdateConsentInfo");
        Log.d("MainActivity ----- : ", errorDescription);
    }
}
