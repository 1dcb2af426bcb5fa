// Stand-in for Google Play services' GoogleApiClient (not served on Maven Central): there is no Play services process to connect to, so the client only keeps its Context for sign-in.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

public final class GoogleApiClient {
    private final Context context;

    GoogleApiClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** Nothing to connect, so the connection never fails. */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener failedListener) {
            return this;
        }

        /**
         * Ignored; Google's client registers the API.
         */
        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context);
        }
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
