/*
 * Handles the reply to the request that loadRandomAd posts. A status other than 1 becomes a
 * listener error. Otherwise the first ad's fields replace the owner's, and an app that is already
 * installed triggers another random request. A usable ad becomes the only entry of a fresh
 * cachedAds list, goes to onAdsLoaded, and has its stored show count reset to 0. Unlike
 * InterFetchCallback, this handler does not read refresh_rate, so refreshRate keeps its last
 * value.
 */
package promo.interstitial;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class RandomFetchCallback extends JsonHttpResponseHandler {
    final InterstitialAds owner;

    RandomFetchCallback(InterstitialAds interstitialAds) {
        this.owner = interstitialAds;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            if (response.getInt("status") != 1) {
                if (this.owner.listener != null) {
                    this.owner.listener.onError(response.getString("message"));
                    return;
                }
                return;
            }
            JSONObject adJson = response.getJSONArray("interads").getJSONObject(0);
            this.owner.packageName = adJson.getString("app_package");
            this.owner.appName = adJson.getString("app_name");
            this.owner.appDesc = adJson.getString("app_desc");
            this.owner.imageUrl = adJson.getString("app_img");
            this.owner.nativeImageUrl = adJson.getString("app_img_native");
            AdItem adItem = new AdItem();
            // Skip ads for apps that are already installed
            if (this.owner.isAppInstalled(this.owner.packageName)) {
                // The installed package is sent as the parameter of the next request.
                this.owner.loadRandomAd(this.owner.packageName);
                return;
            }
            adItem.setPackageName(this.owner.packageName);
            adItem.setImageUrl(this.owner.imageUrl);
            adItem.setNativeImageUrl(this.owner.nativeImageUrl);
            // Trace: an old list [A] gets B and becomes [A, B], then loses A. cachedAds is then
            // replaced by a new list that receives B below, so it ends as [B].
            InterstitialAds.cachedAds.add(adItem);
            if (!InterstitialAds.cachedAds.isEmpty()) {
                InterstitialAds.cachedAds.remove(0);
                InterstitialAds.cachedAds = new ArrayList<>();
            }
            InterstitialAds.cachedAds.add(adItem);
            if (this.owner.listener != null) {
                this.owner.listener.onAdsLoaded(InterstitialAds.cachedAds);
                // The count is reset only when a listener is set; writing 0 and reading it back
                // leaves shownCount at 0.
                this.owner.prefsEditor.putInt(InterstitialAds.AD_KEY_PREFS + InterstitialAds.cachedAds.get(0).getPackageName(), 0);
                this.owner.prefsEditor.commit();
                this.owner.shownCount = this.owner.prefs.getInt(InterstitialAds.AD_KEY_PREFS + InterstitialAds.cachedAds.get(0).getPackageName(), 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (this.owner.listener != null) {
                this.owner.listener.onError(e.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (this.owner.listener != null) {
            // String.valueOf gives "null" for a null throwable.
            this.owner.listener.onError(String.valueOf(throwable));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        onFailure(statusCode, headers, (String) null, throwable);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStart() {
        if (this.owner.listener != null) {
            // A distinct message lets the listener tell a random fetch from a first one.
            this.owner.listener.onLoading("loading in random..");
        }
    }
}
