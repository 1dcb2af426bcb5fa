// Stand-in for Google Sign-In's GoogleSignInOptions (not served on Maven Central): f = DEFAULT_SIGN_IN; a_2 is the Builder. The stand-in's account always carries its email.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
    public static final GoogleSignInOptions f = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    /** GoogleSignInOptions.Builder */
    public static final class a_2 {

        public a_2(GoogleSignInOptions options) {
        }

        /** requestEmail */
        public a_2 b() {
            return this;
        }

        /** build */
        public GoogleSignInOptions a() {
            return new GoogleSignInOptions();
        }
    }
}
