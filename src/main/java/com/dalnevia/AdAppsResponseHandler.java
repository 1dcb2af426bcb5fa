/*
 * Turns the ad server's app-list reply into App.adApps entries and reports the outcome to the
 * listener stored on App. A reply whose success flag is 1 replaces the whole list. Any other
 * outcome calls onAdsFailed: a different flag, a JSON read error or a failed request.
 */
package com.dalnevia;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills App.adApps from the ad server's app list ({"success":1,"data":[{"app_name","package_name",
 * "app_icon","policy_url"}]}) and tells the app's listener whether the list is ready.
 */
class AdAppsResponseHandler extends JsonHttpResponseHandler {
    final App app;

    AdAppsResponseHandler(App app) {
        this.app = app;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // A flag other than 1 reports failure and leaves the current list as it was.
            if (response.getInt("success") != 1) {
                app.adListener.onAdsFailed();
                return;
            }
            JSONArray data = response.getJSONArray("data");
            // Clearing first means a repeated request replaces the list instead of appending to
            // it.
            App.adApps.clear();
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                App.AdApp adApp = new App.AdApp();
                adApp.setName(item.getString("app_name"));
                adApp.setPackageName(item.getString("package_name"));
                adApp.setIconUrl(item.getString("app_icon"));
                adApp.policyUrl = item.getString("policy_url");
                App.adApps.add(adApp);
            }
            app.adListener.onAdsReady();
        } catch (JSONException e) {
            // A read error can stop partway through the loop, so the list is emptied and the
            // listener never sees a half-filled list.
            App.adApps.clear();
            app.adListener.onAdsFailed();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Both failure overloads report failure, whether the error body was JSON or plain text,
        // and neither touches the list.
        app.adListener.onAdsFailed();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        app.adListener.onAdsFailed();
    }
}
