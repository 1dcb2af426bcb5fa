// Stand-in for Google Mobile Ads' AdSize (not served on Maven Central): a banner's size in dp;
// BANNER is 320x50.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
