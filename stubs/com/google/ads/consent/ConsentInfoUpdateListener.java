// Stand-in for the Consent SDK's ConsentInfoUpdateListener (not served on Maven Central): the
// consent status, or why it could not be updated.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
