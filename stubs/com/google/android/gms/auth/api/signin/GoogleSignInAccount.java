// Stand-in for Google Sign-In's GoogleSignInAccount (not served on Maven Central): a device Google account, whose name (its email address) is also its id.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public final class GoogleSignInAccount {
    private final String accountName;

    GoogleSignInAccount(String accountName) {
        this.accountName = accountName;
    }

    /** getId */
    public String b() {
        return accountName;
    }

    /** getEmail */
    public String f() {
        return accountName;
    }

    /** getPhotoUrl: a device account has no photo. */
    public Uri h() {
        return null;
    }
}
