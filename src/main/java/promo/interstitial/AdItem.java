/*
 * Holds one ad's package name, image URL and native image URL; the fetch callbacks fill it through
 * the setters and add it to InterstitialAds.cachedAds.
 */
package promo.interstitial;

public class AdItem {
    public String imageUrl;
    public String nativeImageUrl;
    public String packageName;

    public String getNativeImageUrl() {
        return this.nativeImageUrl;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNativeImageUrl(String nativeImageUrl) {
        this.nativeImageUrl = nativeImageUrl;
    }
}
