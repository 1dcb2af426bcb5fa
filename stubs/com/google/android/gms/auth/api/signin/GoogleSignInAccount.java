// Stand-in for Google Sign-In's GoogleSignInAccount (not served on Maven Central): a device Google account, whose name (its email address) is also its id.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public final class GoogleSignInAccount {
    private final String accountName;

    GoogleSignInAccount(String accountName) {
        this.accountName = accountName;
    }

    /**
     * Email here, unlike Google's numeric id.
     */
    public String getId() {
        return accountName;
    }

    public String getEmail() {
        return accountName;
    }

    /** A device account has no photo. */
    public Uri getPhotoUrl() {
        return null;
    }
}
