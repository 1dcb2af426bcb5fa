// Stand-in for the Consent SDK's ConsentInfoUpdateListener (not served on Maven Central): a(status) = onConsentInfoUpdated, a(reason) = onFailedToUpdateConsentInfo.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void a(ConsentStatus consentStatus);

    void a(String reason);
}
