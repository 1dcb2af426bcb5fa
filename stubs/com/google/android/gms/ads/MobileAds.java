// Stand-in for Google Mobile Ads' MobileAds (not served on Maven Central): there is no ad SDK to start, so initialize does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
