package com.dalnevia.local_ad;

/**
 * One entry of the ad server's config reply. title and message start as empty strings, and
 * enabled is null until set.
 */
public class ServerAdConfig {

    /**
     * Boxed, so it stays null until set; unboxing an unset value throws NullPointerException.
     */
    Boolean enabled;
    public String title="";
    public String message="";
    public String appId="";
    public String interId="";

    /**
     * The setter's name differs from the field; it sets enabled.
     */
    public void setAllCheckAd(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setInterId(String interId) {
        this.interId = interId;
    }



    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
