/*
 * Generic result of the action endpoints, filled by Gson from the code, message and values keys.
 */
package com.dalnevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when the response has no values key, so callers must check getValues before
     * iterating.
     */
    @SerializedName("values")
    @Expose
    private List<NameValuePair> values = null;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<NameValuePair> getValues() {
        return values;
    }

}
