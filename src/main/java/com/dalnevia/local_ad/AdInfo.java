package com.dalnevia.local_ad;

/**
 * Plain holder for one ad entry. Only setters are here, and the fields stay package-visible so
 * other classes read them directly.
 */
public class AdInfo {

    String description;
    String name;
    String category;
    String url;
    String iconUrl;
    String size;
    String rating;
    String id;
    String packageName;
    String type;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
