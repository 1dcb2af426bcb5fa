/*
 * Signs a user in with a Google account and registers them with the app's API, unless the stored
 * session prefs already mark them as logged in. onCreate finds the views, attaches the listeners,
 * styles the button and builds the sign-in client, in that order. signIn launches the sign-in
 * intent, onActivityResult passes its result to handleSignInResult, and a success calls
 * registerUser, whose server reply goes to LoginCallback. loginUser sends a token update the same
 * way, through LoginResultCallback.
 */
package com.dalnevia.ui.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.dalnevia.api.ApiClient;
import com.dalnevia.api.RingtuneApi;
import com.dalnevia.storage.SessionPrefs;

import setjio.dalnevia.R;

public class LoginActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    private GoogleApiClient googleClient;
    /**
     * Request code for the sign-in intent; onActivityResult matches it to pick that result out
     * from others.
     */
    private static final int RC_SIGN_IN = 9001;

    private RelativeLayout googleLayout, facebookLayout;

    private SignInButton googleButton;
    private TextView skipText;
    ProgressDialog progressDialog;

    /**
     * Needs setupGoogleClient to have run first, because the sign-in intent is built from
     * googleClient.
     */
    final void signIn()
    {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public void setupGoogleClient()
    {
        // Asks for the default sign-in data plus the email address, which handleSignInResult
        // reads.
        GoogleSignInOptions gso = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        GoogleApiClient.Builder builder = new GoogleApiClient
                .Builder(this);
        // Auto-manage ties connecting and disconnecting the client to this activity's lifecycle
        // and reports failures to onConnectionFailed.
        builder.enableAutoManage(this, this);
        builder.addApi(Auth.GOOGLE_SIGN_IN_API, gso);

        googleClient = builder.build();
    }

    public void setupGoogleButton()
    {
        googleButton = (SignInButton) findViewById(R.id.sign_in_button_google);
        googleButton.setSize(SignInButton.SIZE_STANDARD);
        // Relies on the button's first child being a TextView, whose text is replaced with the
        // app's own label.
        TextView tv = (TextView) googleButton.getChildAt(0);
        tv.setText(getResources().getString(R.string.login_gg_text));
    }

    public void setupListeners()
    {
        facebookLayout.setOnClickListener(new FacebookLoginClickListener(this));
        googleLayout.setOnClickListener(new GoogleLoginClickListener(this));
        googleButton.setOnClickListener(new LoginActionListener(this));
        skipText.setOnClickListener(new OpenMainListener(this));
        skipText.setOnClickListener(new CloseLoginListener(this));
    }

    /**
     * Fills the fields that setupListeners and the other setup steps use, so it must run first.
     */
    public void findViews()
    {
        facebookLayout = (RelativeLayout) findViewById(R.id.relative_layout_facebook_login);
        googleLayout = (RelativeLayout) findViewById(R.id.relative_layout_google_login);
        googleButton = (SignInButton) findViewById(R.id.sign_in_button_google);
        skipText = (TextView) findViewById(R.id.text_view_skip_login);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        Log.d("LoginActivity", "onConnectionFailed:" + connectionResult);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        SessionPrefs prefs = new SessionPrefs(getApplicationContext());

        // A logged-in user is sent to the main screen and this activity closes.
        if (prefs.getString("LOGGED").equals("TRUE"))
        {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        findViews();
        setupListeners();
        setupGoogleButton();
        setupGoogleClient();
    }
    @Override
    public void onPause()
    {
        super.onPause();
    }

    private void handleSignInResult(GoogleSignInResult result) {
        // A failed or cancelled result is only logged, and the screen stays as it is.
        Log.d("LoginActivity", "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            // Uses a fixed default picture address when the account has no photo.
            String profilePic = acct.getPhotoUrl()==null?"https://lh3.googleusercontent.com/-XdUIqdMkCWA/AAAAAAAAAAI/AAAAAAAAAAA/4252rscbv5M/photo.jpg":acct.getPhotoUrl().toString();
            // The account email is passed as both the name and the email, and the account id is
            // passed as the id.
            registerUser(
                    acct.getEmail().toString(),
                    acct.getEmail(),
                    acct.getId().toString(),
                    "google",
                    profilePic
            );
            // Signs the client out once the registration request is queued; that request goes
            // through the API client, not through googleClient.
            Auth.GoogleSignInApi.signOut(googleClient);
        }
    }

    /**
     * Shows an indeterminate progress dialog, kept in progressDialog, then queues the call; the
     * API takes the id first, then name, email, provider and picture.
     */
    public void registerUser(String name, String email, String id, String provider, String picture) {
        progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.operation_progress), true);
        ApiClient.getClient().create(RingtuneApi.class).registerUser(id, name, email, provider, picture)
                .enqueue(new LoginCallback(this));
    }

    /**
     * Same pattern for an existing user: a progress dialog, then a token update for the given id
     * and device id, answered through LoginResultCallback.
     */
    public void loginUser(Integer id, String token, String deviceID) {
        progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.operation_progress), true);
        ApiClient.getClient().create(RingtuneApi.class).updateUserToken(id, token, deviceID)
                .enqueue(new LoginResultCallback(this));
    }
}
