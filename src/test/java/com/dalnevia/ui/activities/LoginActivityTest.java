/*
 * Checks Google sign-in on the login screen against the test server. signIn optionally puts an
 * account on the device, taps the Google button and answers the started request with RESULT_OK.
 * The login then registers the account, stores the session in SessionPrefs and sends the messaging
 * token. Other tests cover no device account, a disabled account, a token update refused because
 * the server's key changed in between, and a user who is already logged in.
 */
package com.dalnevia.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.dalnevia.TestServer;
import com.dalnevia.storage.SessionPrefs;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import setjio.dalnevia.R;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * Built from the application when each test instance is created, so the tests and the activity
     * read and write the same session store.
     */
    private final SessionPrefs prefs = new SessionPrefs(RuntimeEnvironment.getApplication());

    /** Taps the Google button and answers the sign-in request as the stand-in's picker would. */
    private LoginActivity signIn(String account) {
        if (account != null) {
            // The account is added with the "com.google" type before the activity is built, so the
            // sign-in flow can find it on the device.
            shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(account, "com.google"));
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.sign_in_button_google).performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // The request's own intent is returned as the result data.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, request.intent);
        return login;
    }

    @Test
    public void deviceAccountRegistersAndStoresSession() {
        LoginActivity login = signIn("kim@example.com");
        TestServer.waitFor(login::isFinishing);
        // The server starts with four users, so the newly registered account is the fifth, at
        // index 4.
        JsonObject user = server.data().getAsJsonArray("users").get(4).getAsJsonObject();
        assertEquals("kim@example.com", user.get("username").getAsString());
        assertEquals("TRUE", prefs.getString("LOGGED"));
        assertEquals(user.get("id").getAsString(), prefs.getString("ID_USER"));
        assertEquals(user.get("token").getAsString(), prefs.getString("TOKEN_USER"));
        assertEquals("kim@example.com", prefs.getString("NAME_USER"));
        // updateUserToken reached the server with the session's key
        assertTrue(user.has("fcm"));
        // Every dialog shown during sign-in, including the progress dialog, must be closed by the
        // end.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void refusedTokenUpdateClosesTheDialogWithAMessage() throws InterruptedException {
        LoginActivity login = signIn("kim@example.com");
        // The key is changed on the server after it answered the registration and before the token update.
        for (int i = 0; i < 500 && server.data().getAsJsonArray("users").size() < 5; i++) {
            Thread.sleep(20);
        }
        server.data().getAsJsonArray("users").get(4).getAsJsonObject().addProperty("token", "changed");
        TestServer.waitFor(() -> "Operation has been cancelled ! ".equals(ShadowToast.getTextOfLatestToast()));
        // A refused update closes the progress dialog and keeps the login screen open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void noDeviceAccountStaysLoggedOutAndSkipCloses() {
        LoginActivity login = signIn(null);
        // no register request (it would show its progress dialog)
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(4, server.data().getAsJsonArray("users").size());
        // The session getter returns an empty string when LOGGED was never set.
        assertEquals("", prefs.getString("LOGGED"));
        login.findViewById(R.id.text_view_skip_login).performClick();
        assertTrue(login.isFinishing());
    }

    @Test
    public void disabledAccountIsRefused() {
        LoginActivity login = signIn("sam");
        // Signing in as "sam" ends with the account_disabled toast and no session is stored.
        TestServer.waitFor(() -> login.getString(R.string.account_disabled).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", prefs.getString("LOGGED"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void loggedInUserGoesToMainScreen() {
        // With LOGGED already TRUE, building the activity is enough to move on to MainActivity.
        prefs.put("LOGGED", "TRUE");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
