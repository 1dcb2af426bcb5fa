/*
 * Read-only entry for follower and following lists, filled by Gson from id, name, image, trusted
 * and label; it has no setters.
 */
package com.dalnevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowUser {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Boxed Boolean, so getTrusted returns null when the key is absent, and unboxing that value
     * directly would throw.
     */
    @SerializedName("trusted")
    @Expose
    private Boolean trusted;

    @SerializedName("label")
    @Expose
    private String label;

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public Boolean getTrusted() {
        return trusted;
    }
}
