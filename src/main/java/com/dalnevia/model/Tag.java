/*
 * Single tag name parsed by Gson from the name key of each item in the tag list response.
 */
package com.dalnevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tag {
    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
