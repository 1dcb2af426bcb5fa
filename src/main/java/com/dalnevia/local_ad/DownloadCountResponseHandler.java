package com.dalnevia.local_ad;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads "success" from the download count response into the activity's success field.
 */
class DownloadCountResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {

    final TapToStartActivity activity;

    DownloadCountResponseHandler(TapToStartActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {

        // The full response is logged at error level on every success.
        Log.e("Response : ", response.toString());

        // A missing or non-integer success throws JSONException; it is printed, and
        // activity.success keeps its value.
        try {
            // The response is turned into a string and parsed again into a new JSONObject.
            JSONObject obj = new JSONObject(String.valueOf(response));

            // The raw success value is stored, whatever number it is.
            activity.success=obj.getInt("success");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Failures are ignored, so success keeps its earlier value.
     */
    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {

    }


}
