/*
 * Ringtone record parsed by Gson from the ringtone list, detail and slide responses, combining
 * server fields with client-side state. Fields tagged @Expose and @SerializedName map to JSON keys
 * such as userid and userimage. The fields reviewed, flagged, extraInfo and sequence have no
 * annotations and start from their initializers. Setters let callers build or adjust instances
 * after parsing, and setSequence returns this for chaining.
 */
package com.dalnevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ringtone {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("ringtone")
    @Expose
    private String ringtone;
    @SerializedName("user")
    @Expose
    private String user;
    /**
     * The JSON key is lower-case userid while the Java name is userId; if the annotation does not
     * match the key, Gson skips it and the field stays null.
     */
    @SerializedName("userid")
    @Expose
    private Integer userId;

    @SerializedName("userimage")
    @Expose
    private String userImage;

    /**
     * Primitive int, so an absent duration reads as 0 rather than null, unlike boxed counters such
     * as downloads.
     */
    @SerializedName("duration")
    @Expose
    private int duration;
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("downloads")
    @Expose
    private Integer downloads;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("tags")
    @Expose
    private String tags;

    /**
     * The server fills review, while reviewed below is a separate field that starts at false;
     * setting one does not change the other.
     */
    @SerializedName("review")
    @Expose
    private Boolean review;

    @SerializedName("trusted")
    @Expose
    private Boolean trusted;

    @SerializedName("extension")
    @Expose
    private String extension;

    /**
     * Boxed but initialised to false, so getReviewed and getFlagged return false rather than null
     * unless a caller sets null explicitly.
     */
    private Boolean reviewed=false;

    @Expose
    @SerializedName("type")
    private String type;
    private Boolean flagged=false;

    /**
     * Free text slot with no annotations, null until setExtraInfo is called.
     */
    private String extraInfo;

    @Expose
    @SerializedName("created")
    private String created;

    /**
     * Starts at 1 from the initializer.
     */
    private int sequence=1;

    public void setDownloads(Integer downloads) {
        this.downloads = downloads;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setReview(Boolean review) {
        this.review = review;
    }

    public int getDuration() {
        return duration;
    }

    public String getExtension() {
        return extension;
    }
    public Integer getId() {
        return id;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public Boolean getReview() {
        return review;
    }

    public String getRingtone() {
        return ringtone;
    }

    public String getSize() {
        return size;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getTrusted() {
        return trusted;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser() {
        return user;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public int getSequence() {
        return sequence;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getDescription() {
        return description;
    }

    public Integer getDownloads() {
        return downloads;
    }

    public void setTrusted(Boolean trusted) {
        this.trusted = trusted;
    }

    public void setRingtone(String ringtone) {
        this.ringtone = ringtone;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public Boolean getReviewed() {
        return reviewed;
    }

    public Boolean getFlagged() {
        return flagged;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getCreated() {
        return created;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setReviewed(Boolean reviewed) {
        this.reviewed = reviewed;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFlagged(Boolean flagged) {
        this.flagged = flagged;
    }

    /**
     * Returns this, so ringtone.setSequence(3).getSequence() yields 3.
     */
    public Ringtone setSequence(int sequence) {
        this.sequence=sequence;
        return this;
    }
}
