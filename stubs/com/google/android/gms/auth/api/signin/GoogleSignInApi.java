// Stand-in for Google Sign-In's GoogleSignInApi (not served on Maven Central): the device's first Google account (AccountManager, type com.google) answers the sign-in; with none, sign-in fails.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class GoogleSignInApi {
    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public GoogleSignInApi() {
    }

    /**
     * getSignInIntent: there is no account picker to ask, so the intent already carries the answer (the first
     * Google account's name, or none); the activity result hands this intent back as its data.
     */
    public Intent getSignInIntent(GoogleApiClient client) {
        Intent intent = new Intent(ACTION_SIGN_IN);
        Account[] accounts = AccountManager.get(client.getContext()).getAccountsByType("com.google");
        if (accounts.length > 0) {
            // With several accounts the first always wins; no picker asks.
            intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, accounts[0].name);
        }
        return intent;
    }

    /** Success when the returned data names an account. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        return new GoogleSignInResult(name == null ? null : new GoogleSignInAccount(name));
    }

    /** The stand-in keeps no signed-in state, so each sign-in asks the accounts again. */
    public void signOut(GoogleApiClient client) {
    }
}
