// Stand-in for Google Mobile Ads' AdRequest (not served on Maven Central): an empty request; no ad network is called.
package com.google.android.gms.ads;

public final class AdRequest {

    AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
