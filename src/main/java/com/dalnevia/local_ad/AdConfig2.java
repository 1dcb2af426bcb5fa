package com.dalnevia.local_ad;

/**
 * Plain holder. title and message start as empty strings, and enabled is null until set.
 */
public class AdConfig2 {

    Boolean enabled;
    public String title="";
    public String message="";

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }



    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
