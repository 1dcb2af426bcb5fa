package com.dalnevia.local_ad;

/**
 * AdMob settings; adsEnabled: an interstitial shows (when loaded) before the screen a list row opens.
 */
public class AdConfig {
    public static String admobAppId = "";
    /**
     * Defaults to true, so interstitials show unless turned off.
     */
    public static boolean adsEnabled = true;
}
