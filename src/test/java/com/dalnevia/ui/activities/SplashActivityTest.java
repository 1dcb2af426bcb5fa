/*
 * Robolectric tests for SplashActivity's routing with no reachable server. Before each test the
 * API and ad base URLs are pointed at a local port that has just been closed, so network calls
 * fail. The launch helper waits until the splash starts an activity or a dialog appears, so the
 * same helper serves the intro route, the start-screen route and the offline dialog;
 * SplashServerTest uses it too. Whether "first" is stored in SessionPrefs decides between
 * IntroActivity and TapToStartActivity.
 */
package com.dalnevia.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.dalnevia.TestServer;
import com.dalnevia.api.ApiClient;
import com.dalnevia.local_ad.AdConstants;
import com.dalnevia.local_ad.TapToStartActivity;
import com.dalnevia.storage.SessionPrefs;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void noServer() throws Exception {
        // A port that was free a moment ago: the version check is refused and takes its failure path.
        try (ServerSocket socket = new ServerSocket(0)) {
            // The socket closes when the try block ends, leaving the port unbound. BASE_URL and
            // AD_BASE_URL are static, so the new values hold for every client built afterward in
            // this process.
            ApiClient.BASE_URL = "http://127.0.0.1:" + socket.getLocalPort() + "/api/";
            AdConstants.AD_BASE_URL = "http://127.0.0.1:" + socket.getLocalPort() + "/ads/";
        }
    }

    /** Runs the splash until it starts a screen (or shows a dialog) and returns that intent. */
    static Intent launch(SplashActivity splash) {
        // A one-element array lets the lambda keep the intent it polled, because a lambda may
        // capture only effectively final locals. The element stays null when the wait ended on a
        // dialog instead.
        Intent[] next = new Intent[1];
        TestServer.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null || ShadowDialog.getLatestDialog() != null);
        return next[0];
    }

    @Test
    public void firstRunGoesToIntroAndStoresFirst() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = launch(splash);
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        // The splash must be finishing once it has routed to the intro.
        assertTrue(splash.isFinishing());
        SessionPrefs prefs = new SessionPrefs(RuntimeEnvironment.getApplication());
        // A first run stores the string "true" under "first", which is exactly what the later-run
        // test seeds to skip the intro.
        assertEquals("true", prefs.getString("first"));
        // The billing client answers with no store here: not subscribed.
        assertEquals("FALSE", prefs.getString("SUBSCRIBED"));
    }

    @Test
    public void laterRunGoesToStartScreen() throws Exception {
        new SessionPrefs(RuntimeEnvironment.getApplication()).put("first", "true");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = launch(splash);
        assertEquals(TapToStartActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void offlineShowsDialogWithWifiSettingsAndQuit() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the splash shows its dialog
        // instead of starting a screen, and launch returns null.
        shadowOf(manager).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(launch(splash));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No internet connection...", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The positive button opens Wi-Fi settings and leaves the splash running. Clicking a
        // button dismisses an AlertDialog, so the dialog is shown again before the negative button
        // is pressed. The negative button finishes the splash.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        assertFalse(splash.isFinishing());

        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
