package promo.interstitial;

/**
 * Holds only the package and image URLs; name and description stay on InterstitialAds.
 */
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

    public void setPackageName(String str) {
        this.packageName = str;
    }

    public void setImageUrl(String str) {
        this.imageUrl = str;
    }

    public void setNativeImageUrl(String str) {
        this.nativeImageUrl = str;
    }
}
