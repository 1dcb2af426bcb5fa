// Stand-in for Google Sign-In's GoogleSignInResult (not served on Maven Central): a() = getSignInAccount(), b() = isSuccess().
package com.google.android.gms.auth.api.signin;

public final class b_2 {
    private final GoogleSignInAccount account;

    b_2(GoogleSignInAccount account) {
        this.account = account;
    }

    public GoogleSignInAccount a() {
        return account;
    }

    public boolean b() {
        return account != null;
    }
}
