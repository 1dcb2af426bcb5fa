package com.dalnevia.local_ad;

/**
 * Start screen ad settings: banner switches and unit, the privacy policy address, and the base address
 * of the house-ad and promotion server (the stand-in server on this machine).
 */
public class AdConstants {
    /**
     * Paths such as "apps" are appended directly, so this must end with a slash.
     */
    public static String AD_BASE_URL = "http://127.0.0.1:8080/ads/";
    /**
     * Both flags are false until something sets them.
     */
    public static boolean showAds;
    public static boolean showBanner;
    public static String bannerAdUnitId = "";
    public static String privacyUrl = "";
}
