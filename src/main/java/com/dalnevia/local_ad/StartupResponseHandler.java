package com.dalnevia.local_ad;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads "success" from the startup response into the activity's position field.
 */
class StartupResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {

    final TapToStartActivity activity;

    StartupResponseHandler(TapToStartActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {

        Log.e("Response : ", response.toString());

        try {
            // The response is turned into a string and parsed again into a new JSONObject.
            String str = String.valueOf(response);

            JSONObject obj = new JSONObject(str);

            int success = obj.getInt("success");
            // The raw success value is stored as position, whatever number it is.
            activity.position=success;

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {

    }


}
