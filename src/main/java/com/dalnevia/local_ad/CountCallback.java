/*
 * Receives the JSON reply of a count request tied to a HeliVideoAdDialog and shows a "counted"
 * toast in that dialog's context on success; start, finish and failure do nothing, so a failed
 * count gives no feedback.
 */
package com.dalnevia.local_ad;

import android.widget.Toast;

import org.json.JSONObject;

class CountCallback extends com.loopj.android.http.JsonHttpResponseHandler {
    final HeliVideoAdDialog dialog;

    CountCallback(HeliVideoAdDialog videoAdDialog) {
        dialog = videoAdDialog;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(int code, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
        Toast.makeText(dialog.context, "counted", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String content, Throwable error) {

    }
}
