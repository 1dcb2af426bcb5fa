/*
 * Loads one promotional interstitial ad from a remote service and keeps it in the static cachedAds
 * list. Once the ad's show count reaches refreshRate, it swaps to a random ad. loadAd opens the
 * preferences, then either posts to the ad endpoint, handled by InterFetchCallback, or serves the
 * cached ad. loadRandomAd posts to the random endpoint, handled by RandomFetchCallback. Show
 * counts live in SharedPreferences under AD_KEY_PREFS plus the package name, and shownCount holds
 * the last one read. Results reach callers through the listener given to setListener.
 */
package promo.interstitial;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;

public class InterstitialAds {
    public static final String AD_KEY_PREFS = "heli_key_";
    public static final String PREFS_NAME = "heli_inter_prefs";
    /**
     * Static, so every instance and every load share one list; RandomFetchCallback replaces it
     * with a new list.
     */
    public static ArrayList<AdItem> cachedAds = new ArrayList<>();
    public static int refreshRate = 5;
    String clickCountUrl;
    Context context;
    String imageUrl;
    String packageName;
    String nativeImageUrl;
    String appDesc;
    String appName;
    String adUrl;
    String randomAdUrl;
    InterstitialListener listener;
    /**
     * Both are set in loadAd and loadRandomAd, and the callbacks write through them, so one of
     * those methods must run first.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * loadAd does not reset this; if the package key is absent, it keeps its earlier value.
     */
    int shownCount;

    private void reportClick(String packageName) {
        RequestParams params = new RequestParams();
        params.put("packagename", packageName);
        new AsyncHttpClient().post(this.clickCountUrl, params, new ClickCountCallback(this));
    }

    boolean isAppInstalled(String packageName) {
        PackageManager packageManager = this.context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public InterstitialAds(Context context) {
        this.adUrl = com.dalnevia.local_ad.AdConstants.AD_BASE_URL + "inter_adservice/interad.php";
        this.randomAdUrl = com.dalnevia.local_ad.AdConstants.AD_BASE_URL + "inter_adservice/interad_random.php";
        this.listener = null;
        this.clickCountUrl = com.dalnevia.local_ad.AdConstants.AD_BASE_URL + "inter_adservice/updateclickcount_native.php";
        this.context = context;
    }

    public void loadAd(String packageName) {
        this.prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        // The network is used only when the cache is empty; otherwise the cached ad is served
        // locally.
        if (cachedAds.isEmpty()) {
            RequestParams params = new RequestParams();
            params.put("packagename", packageName);
            new AsyncHttpClient().post(this.adUrl, params, new InterFetchCallback(this));
            return;
        }
        // The stored count per package decides when a cached ad is replaced by a random one
        if (this.prefs.contains(AD_KEY_PREFS + cachedAds.get(0).getPackageName())) {
            this.shownCount = this.prefs.getInt(AD_KEY_PREFS + cachedAds.get(0).getPackageName(), 0);
        }
        // Example: with refreshRate 5, a stored count of 5 skips the cached ad and requests a
        // random one.
        if (this.shownCount >= refreshRate) {
            loadRandomAd(cachedAds.get(0).getPackageName());
        } else if (this.listener != null) {
            this.listener.onAdsLoaded(cachedAds);
            if (this.prefs.contains(AD_KEY_PREFS + cachedAds.get(0).getPackageName())) {
                this.shownCount = this.prefs.getInt(AD_KEY_PREFS + cachedAds.get(0).getPackageName(), 0);
                this.shownCount++;
                this.prefsEditor.putInt(AD_KEY_PREFS + cachedAds.get(0).getPackageName(), this.shownCount);
                this.prefsEditor.commit();
                return;
            }
            // A first delivery writes 0, so counting starts on the next call.
            this.prefsEditor.putInt(AD_KEY_PREFS + cachedAds.get(0).getPackageName(), 0);
            this.prefsEditor.commit();
        }
    }

    public void loadRandomAd(String packageName) {
        this.prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        RequestParams params = new RequestParams();
        params.put("packagename", packageName);
        new AsyncHttpClient().post(this.randomAdUrl, params, new RandomFetchCallback(this));
    }

    public void setListener(InterstitialListener interstitialListener) {
        this.listener = interstitialListener;
    }

    public void loadWithContext(Context context, String packageName) {
        // Resets shownCount so that a package with no stored key is compared from 0, then swaps
        // the context that loadAd uses.
        this.shownCount = 0;
        this.context = context;
        loadAd(packageName);
    }

    public void openPlayStore(String packageName) {
        // The click is reported first, whether or not a store page then opens.
        reportClick(packageName);
        try {
            // Without a handler for the web page, the store app's link is tried.
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // If this intent also has no handler, ActivityNotFoundException reaches the caller.
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        }
    }

    /**
     * onLoading fires as a request starts, onAdsLoaded receives the shared static list, and
     * onError gets a server message or exception text.
     */
    public interface InterstitialListener {
        void onAdsLoaded(ArrayList<AdItem> ads);

        void onError(String message);

        void onLoading(String message);
    }
}
