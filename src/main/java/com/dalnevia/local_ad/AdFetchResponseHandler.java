/*
 * Handles the JSON reply of the ad request that LocalAdManager.loadAds starts, and reports
 * progress and outcome to the manager's listener. onStart sends a loading message. onSuccess
 * checks "success", copies the first ad's fields into the manager, builds an AdInfo from them and
 * appends it to the static LocalAdManager.ads list before passing that list to onAdsLoaded. Both
 * failure overloads end in onError, the JSON one by delegating to the string one. Each listener
 * call is skipped when no listener is set.
 */
package com.dalnevia.local_ad;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class AdFetchResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {

    final LocalAdManager manager;

    AdFetchResponseHandler(LocalAdManager manager){
        this.manager=manager;
    }



    @Override
    public void onStart() {
        if (manager.listener!=null){
            manager.listener.onLoading("loading..");
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {

        try {

            // getInt throws JSONException when "success" is missing or not a number; the catch
            // below reports that as an error.
            int success = response.getInt("success");
            Log.e("RRR : ", response.toString());
            // Any value other than 1, such as 0, counts as a refusal and its "message" goes to
            // onError; if "message" is absent, the JSONException path reports instead.
            if (success != 1) {
                if (manager.listener!=null){
                    manager.listener.onError(response.getString("message"));
                }
            } else {
                // Only the first entry of "data" is read. An empty array throws JSONException,
                // which is caught below and passed to the listener as an error.
                JSONObject adJson=response.getJSONArray("data").getJSONObject(0);
                // Fields are written to the manager one at a time, so a key missing part-way
                // through leaves the earlier fields updated but adds nothing to the list.
                manager.packageName=adJson.getString("package_name");
                manager.videoUrl=adJson.getString("video_url");
                manager.image1=adJson.getString("img_1");
                manager.image2=adJson.getString("img_2");
                manager.image3=adJson.getString("img_3");
                manager.image4=adJson.getString("img_4");
                manager.bgImage=adJson.getString("bg_img");

                manager.bgColor=adJson.getString("bg_color");
                manager.playerColor=adJson.getString("player_color");
                manager.adPolicy=adJson.getString("ad_policy");

                AdInfo info=new AdInfo();
                info.setPackageName(manager.packageName);
                info.setVideoUrl(manager.videoUrl);
                info.setImage1(manager.image1);
                info.setImage2(manager.image2);
                info.setImage3(manager.image3);
                info.setImage4(manager.image4);
                info.setBgImage(manager.bgImage);
                info.setBgColor(manager.bgColor);
                info.setPlayerColor(manager.playerColor);
                info.setAdPolicy(manager.adPolicy);

               // The list is static and shared by every manager; loadAds only fetches again while
               // it is empty.
               LocalAdManager.ads.add(info);


                if (manager.listener!=null){
                    manager.listener.onAdsLoaded(LocalAdManager.ads);
                }
            }
        } catch (JSONException e) {
            // Missing keys or malformed JSON end here and reach the listener as an error.
            e.printStackTrace();
            if (manager.listener!=null){
                manager.listener.onError(e.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
        if (manager.listener!=null){
            // String.valueOf gives "null" for a null throwable instead of throwing.
            manager.listener.onError(String.valueOf(throwable));
        }
    }

    /**
     * Passes a null string so both failure forms report the same throwable text.
     */
    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, Throwable throwable, JSONObject errorResponse) {
        onFailure(statusCode, headers, (String) null, throwable);
    }
}
