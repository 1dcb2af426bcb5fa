/*
 * Receives consent form events for the form that ConsentUpdateListener builds. Only loading has an
 * effect: it reaches back through the owner to MainActivity and calls showConsentForm, so the form
 * is displayed only once it has loaded, while the other events are only logged.
 */
package com.dalnevia.ui.activities;

import android.util.Log;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

class ConsentFormCallback extends ConsentFormListener {

    final ConsentUpdateListener owner;

    ConsentFormCallback(ConsentUpdateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConsentFormLoaded() {
        Log.d("MainActivity ----- : ", "onConsentFormLoaded");
        owner.activity.showConsentForm();
    }

    @Override
    public void onConsentFormOpened() {
        Log.d("MainActivity ----- : ", "onConsentFormOpened");
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        Log.d("MainActivity ----- : ", "onConsentFormClosed");
    }

    @Override
    public void onConsentFormError(String errorDescription) {
        Log.d("MainActivity ----- : ", "onConsentFormError");
        Log.d("MainActivity ----- : ", errorDescription);
    }
}
