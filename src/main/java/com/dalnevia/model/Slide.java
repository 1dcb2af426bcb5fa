/*
 * Banner item from the slide endpoint; Gson parses its title, image, url and type along with
 * nested ringtone and category objects, reusing the Ringtone and Category models.
 */
package com.dalnevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Slide {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Each nested object stays null when the JSON omits its key, so a slide may carry a ringtone,
     * a category, both or neither.
     */
    @SerializedName("ringtone")
    @Expose
    private Ringtone ringtone;
    @SerializedName("category")
    @Expose
    private Category category;

    public Category getCategory() {
        return category;
    }

    public String getImage() {
        return image;
    }

    public Ringtone getRingtone() {
        return ringtone;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
