/*
 * Handles the ad-configuration reply for SplashActivity. A success value of 1 turns each entry of
 * the "data" array into a ServerAdConfig, appends it to the static SplashActivity.adConfigs list,
 * and then loads an interstitial. Replies with no interstitial to wait for, and both failure
 * paths, move on through openNextScreen.
 */
package com.dalnevia.ui.activities;

import android.content.Intent;
import android.util.Log;

import com.dalnevia.local_ad.ServerAdConfig;
import com.dalnevia.local_ad.TapToStartActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SplashAdConfigHandler extends com.loopj.android.http.JsonHttpResponseHandler {


    final SplashActivity activity;

    SplashAdConfigHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
        Log.e("Response : ", response.toString());
        try {
            // getInt and getJSONArray throw JSONException on a missing or mistyped key; the catch
            // below logs it, and the null check after the try block still runs, as it also does
            // when success is not 1.
            JSONObject jsonResponse = new JSONObject(String.valueOf(response));
            activity.success = jsonResponse.getInt("success");

            if (activity.success == 1) {
                JSONArray jsonArray = jsonResponse.getJSONArray("data");

                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jsonProduct = jsonArray.getJSONObject(j);
                    Log.i("ARRAY : ", "" + jsonProduct);
                    // This is overwritten for each entry, so after the loop allCheckAd holds the
                    // last entry's value: entries true then false leave false.
                    activity.allCheckAd = jsonProduct.getBoolean("all_checkad");

                    String appId = jsonProduct.getString("app_id");
                    String interId = jsonProduct.getString("inter_id");


                    ServerAdConfig adConfig = new ServerAdConfig();
                    adConfig.setAllCheckAd(Boolean.valueOf(activity.allCheckAd));
                    adConfig.setAppId(appId);
                    adConfig.setInterId(interId);

                    // The static list is appended to and never cleared here, so each successful
                    // reply adds its entries to those already there.
                    SplashActivity.adConfigs.add(adConfig);
                }
                // Called once after the loop, and only when success is 1; an empty data array
                // still reaches it.
                activity.loadInterstitialAd();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No interstitial to wait for: the next screen may open.
        if (activity.interstitialAd == null) activity.openNextScreen();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    /**
     * The ad server could not be reached or answered an error: no ad to wait for.
     */
    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, Throwable t, JSONObject errorResponse) {
        activity.openNextScreen();
    }

    /**
     * Failure variant that carries the reply as plain text. It starts TapToStartActivity without a
     * transition animation, calls openNextScreen and finishes the splash screen. finish() does not
     * end this method, so the log line still runs.
     */
    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String res, Throwable t) {

        Intent intent = new Intent(activity, TapToStartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.openNextScreen();
        activity.finish();
        Log.e("Response : ", res);
    }
}
