package com.dalnevia.local_ad;

import android.widget.Toast;

import org.json.JSONObject;

/**
 * Response callback for the count request; start, finish and failure are no-ops.
 */
class CountCallback extends b.i.a.a.s {
    final HeliVideoAdDialog dialog;

    CountCallback(HeliVideoAdDialog videoAdDialog) {
        dialog = videoAdDialog;
    }

    @Override
    public void j() {

    }

    @Override
    public void i() {

    }

    @Override
    public void a(int code, c.a.a.a.e_2[] headers, JSONObject response) {
        // Shows a toast on any JSON success, whatever the body says.
        Toast.makeText(dialog.context, "counted", Toast.LENGTH_LONG).show();
    }

    @Override
    public void a(int statusCode, c.a.a.a.e_2[] headers, String content, Throwable error) {

    }
}
