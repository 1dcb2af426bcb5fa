package com.dalnevia.local_ad;

/**
 * AdMob settings.
 */
public class AdConfig {
    public static String admobAppId = "";
}
