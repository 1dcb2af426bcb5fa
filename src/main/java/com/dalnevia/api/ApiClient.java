package com.dalnevia.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the ringtone backend at BASE_URL; callbacks are delivered on the main thread.
 */
public class ApiClient {
    /**
     * Public and changeable; Retrofit needs it to end with a slash, and getClient rebuilds when it
     * changes.
     */
    public static String BASE_URL = "http://127.0.0.1:8080/api/";
    private static Retrofit retrofit;

    /**
     * Built again when BASE_URL has changed since the last call.
     */
    public static Retrofit getClient() {
        // A client already handed out keeps its old base URL.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(BASE_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Logs a reply the server did not answer with success, before the caller reads it.
     */
    public static void checkResponse(Activity activity, Response<?> response) {
        if (!response.isSuccessful()) {
            // Only logs; the caller still gets the unsuccessful response and cannot count on a
            // body.
            Log.e("ApiClient", activity.getClass().getSimpleName() + ": HTTP " + response.code() + " " + response.raw().request().url());
        }
    }
}
