// Stand-in for Google Sign-In's GoogleSignInResult (not served on Maven Central): the signed-in
// account, if any.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInResult {
    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    public boolean isSuccess() {
        return account != null;
    }
}
