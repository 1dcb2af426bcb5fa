/*
 * Holds the string settings of one local ad: its images, background, colours, video URL, package
 * name and policy link. The fields are set only through setters and are otherwise package-private,
 * so classes in this package read them directly. For example, the policy link is read from the
 * first entry of LocalAdManager.ads.
 */
package com.dalnevia.local_ad;

public class AdInfo {

    String bgColor;
    String image1;
    String image3;
    String adPolicy;
    String image2;
    String bgImage;
    String image4;
    String packageName;
    String videoUrl;
    String playerColor;

    public void setAdPolicy(String adPolicy) {
        this.adPolicy = adPolicy;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public void setImage4(String image4) {
        this.image4 = image4;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPlayerColor(String playerColor) {
        this.playerColor = playerColor;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
