// Stand-in for Google Play services' GoogleApiClient (not served on Maven Central): there is no Play services process to connect to, so the client only keeps its Context for sign-in.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

public final class GoogleApiClient {
    private final Context context;

    GoogleApiClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** GoogleApiClient.Builder */
    public static final class a_2 {
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** enableAutoManage: nothing to connect, so the connection never fails. */
        public a_2 a(FragmentActivity activity, c_2 failedListener) {
            return this;
        }

        /** addApi */
        public <O> a_2 a(Api<O> api, O options) {
            return this;
        }

        /** build */
        public GoogleApiClient a() {
            return new GoogleApiClient(context);
        }
    }

    /** GoogleApiClient.OnConnectionFailedListener */
    public interface c_2 {
        void onConnectionFailed(com.google.android.gms.common.b_2 result);
    }
}
