package com.dalnevia.local_ad;

/**
 * Start screen ad settings: banner switches and unit, and the privacy policy address.
 */
public class AdConstants {
    public static boolean showAds;
    public static boolean showBanner;
    public static String bannerAdUnitId = "";
    public static String privacyUrl = "";
    public static String AD_BASE_URL = "http://127.0.0.1:8080/ads/";
}
