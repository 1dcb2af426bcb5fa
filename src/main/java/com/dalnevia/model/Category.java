/*
 * Category record parsed by Gson from the category endpoints and embedded in Slide, plus priority
 * and selected state that carry no @Expose.
 */
package com.dalnevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("image")
    @Expose
    private String image;

    /**
     * Priority starts at 1 and selected at false from the field initializers; both have setters so
     * list code can set ordering and selection after parsing.
     */
    private int priority=1;
    private boolean selected=false;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isSelected() {
        return selected;
    }
    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns this so the call can chain; for example, category.setPriority(2).getPriority() gives
     * 2.
     */
    public Category setPriority(int priority) {
        this.priority=priority;
        return this;
    }
}
