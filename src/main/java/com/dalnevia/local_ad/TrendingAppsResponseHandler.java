/*
 * Handles the asynchronous reply to the trending-apps request. The success flag from the JSON body
 * is stored on the activity. When it is 1, each entry of data becomes an AppItem in
 * TapToStartActivity.trendingApps and showTrendingList is then called. Failures are only logged.
 */
package com.dalnevia.local_ad;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the trending-apps JSON into the static trendingApps list, replacing what it held.
 */
class TrendingAppsResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    private final TapToStartActivity activity;

    TrendingAppsResponseHandler(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
        Log.e("Response : ", response.toString());

        try {
            // Parses the response again from its string form, giving a separate object to read.
            JSONObject jsonObject = new JSONObject(String.valueOf(response));
            // Only a success value of 1 reads the data.
            activity.success = jsonObject.getInt("success");
            // For example,
            // {"success":1,"data":[{"app_name":"A","package_name":"a.b","app_icon":"u"}]} yields
            // one item, while success 0 keeps the old list and skips showTrendingList.
            if (activity.success == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                TapToStartActivity.trendingApps.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject appJson = jsonArray.getJSONObject(i);
                    // getString throws on a missing key, which ends the loop: items added before
                    // it stay in the list and showTrendingList is not called.
                    String name = appJson.getString("app_name");
                    String packageName = appJson.getString("package_name");
                    String iconUrl = appJson.getString("app_icon");

                    TapToStartActivity.AppItem app = new TapToStartActivity.AppItem();
                    app.setName(name);
                    app.setPackageName(packageName);
                    app.setIconUrl(iconUrl);
                    TapToStartActivity.trendingApps.add(app);
                }

                activity.showTrendingList();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
        Log.e("Response : ", responseString);
    }
}
