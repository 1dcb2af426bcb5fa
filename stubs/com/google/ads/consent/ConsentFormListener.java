// Stand-in for the Consent SDK's ConsentFormListener (not served on Maven Central): a() loaded, b() opened, a(status, adFree) closed, a(error) error.
package com.google.ads.consent;

public abstract class ConsentFormListener {

    /** onConsentFormLoaded */
    public void a() {
    }

    /** onConsentFormOpened */
    public void b() {
    }

    /** onConsentFormClosed */
    public void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    /** onConsentFormError */
    public void a(String reason) {
    }
}
