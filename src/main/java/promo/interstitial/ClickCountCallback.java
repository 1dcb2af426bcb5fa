/*
 * Handler for the click report posted by InterstitialAds.reportClick. Every callback body is
 * empty, so the reply is ignored on success or failure and nothing reaches the listener.
 */
package promo.interstitial;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class ClickCountCallback extends JsonHttpResponseHandler {
    final InterstitialAds owner;

    ClickCountCallback(InterstitialAds interstitialAds) {
        this.owner = interstitialAds;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStart() {
    }
}
