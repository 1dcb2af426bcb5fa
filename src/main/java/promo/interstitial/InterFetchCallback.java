/*
 * Handles the reply to the ad request that InterstitialAds.loadAd posts when cachedAds is empty. A
 * status other than 1 becomes a listener error. Otherwise the first ad's fields and refresh_rate
 * are copied into the owner, and the stored show count for that package is raised. If the count
 * has reached refreshRate, the owner switches to loadRandomAd; otherwise the ad is cached and
 * passed to onAdsLoaded. It writes through the owner's prefs and prefsEditor, which loadAd sets
 * before posting.
 */
package promo.interstitial;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class InterFetchCallback extends JsonHttpResponseHandler {
    final InterstitialAds owner;

    InterFetchCallback(InterstitialAds interstitialAds) {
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
            // Only the first entry of "interads" is used; an empty array throws JSONException,
            // which reaches the listener as an error.
            JSONObject adJson = response.getJSONArray("interads").getJSONObject(0);
            this.owner.packageName = adJson.getString("app_package");
            this.owner.appName = adJson.getString("app_name");
            this.owner.appDesc = adJson.getString("app_desc");
            this.owner.imageUrl = adJson.getString("app_img");
            this.owner.nativeImageUrl = adJson.getString("app_img_native");
            // refreshRate is static, so this server value governs every instance and every later
            // loadAd call.
            InterstitialAds.refreshRate = adJson.getInt("refresh_rate");
            AdItem adItem = new AdItem();
            if (this.owner.prefs.contains(InterstitialAds.AD_KEY_PREFS + this.owner.packageName)) {
                this.owner.shownCount = this.owner.prefs.getInt(InterstitialAds.AD_KEY_PREFS + this.owner.packageName, 0);
                this.owner.shownCount++;
                this.owner.prefsEditor.putInt(InterstitialAds.AD_KEY_PREFS + this.owner.packageName, this.owner.shownCount);
                this.owner.prefsEditor.commit();
            } else {
                // A first-seen package is stored as 0, and shownCount keeps its prior value, such
                // as 0 after loadWithContext.
                this.owner.prefsEditor.putInt(InterstitialAds.AD_KEY_PREFS + this.owner.packageName, 0);
                this.owner.prefsEditor.commit();
            }
            // Example: with refreshRate 5, a stored 4 became 5 above, so 5 >= 5 switches to a
            // random ad and nothing is cached.
            if (this.owner.shownCount >= InterstitialAds.refreshRate) {
                this.owner.loadRandomAd(this.owner.packageName);
                return;
            }
            adItem.setPackageName(this.owner.packageName);
            adItem.setImageUrl(this.owner.imageUrl);
            adItem.setNativeImageUrl(this.owner.nativeImageUrl);
            InterstitialAds.cachedAds.add(adItem);
            // Without a listener the ad is cached, but it is neither reported nor counted a second
            // time.
            if (this.owner.listener != null) {
                this.owner.listener.onAdsLoaded(InterstitialAds.cachedAds);
                // The count is raised again here: a stored 2 became 3 above and becomes 4 now.
                if (this.owner.prefs.contains(InterstitialAds.AD_KEY_PREFS + InterstitialAds.cachedAds.get(0).getPackageName())) {
                    this.owner.shownCount = this.owner.prefs.getInt(InterstitialAds.AD_KEY_PREFS + InterstitialAds.cachedAds.get(0).getPackageName(), 0);
                    this.owner.shownCount++;
                    this.owner.prefsEditor.putInt(InterstitialAds.AD_KEY_PREFS + InterstitialAds.cachedAds.get(0).getPackageName(), this.owner.shownCount);
                    this.owner.prefsEditor.commit();
                    return;
                }
                // The key for owner.packageName was committed above, so this line runs only when
                // cachedAds.get(0) names a different package.
                this.owner.prefsEditor.putInt(InterstitialAds.AD_KEY_PREFS + InterstitialAds.cachedAds.get(0).getPackageName(), this.owner.shownCount);
                this.owner.prefsEditor.commit();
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
            // String.valueOf turns a null throwable into "null" instead of throwing.
            this.owner.listener.onError(String.valueOf(throwable));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        // JSON error replies are reported the same way, through the string overload.
        onFailure(statusCode, headers, (String) null, throwable);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStart() {
        if (this.owner.listener != null) {
            // Sent as the request starts, ahead of onAdsLoaded or onError.
            this.owner.listener.onLoading("loading..");
        }
    }
}
