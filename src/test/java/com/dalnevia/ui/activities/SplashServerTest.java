/*
 * Robolectric tests of SplashActivity on a later run, with the first-run flag seeded before each
 * test, against the test server's version data. updateDialogShown raises the server's version code
 * to 2, so the splash shows its update dialog instead of routing. The tests then press that
 * dialog's buttons. With the version left current, they check that missing permissions route to
 * PermissionActivity, and that with them granted the ad interstitial is shown before a single
 * TapToStartActivity launch. Waiting reuses SplashActivityTest.launch.
 */
package com.dalnevia.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.dalnevia.TestServer;
import com.dalnevia.local_ad.TapToStartActivity;
import com.dalnevia.storage.SessionPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import setjio.dalnevia.R;

/** A later run (intro seen) against the stand-in server's version check. */
@RunWith(RobolectricTestRunner.class)
public class SplashServerTest {
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void laterRun() {
        new SessionPrefs(RuntimeEnvironment.getApplication()).put("first", "true");
    }

    /** A splash told of a newer version: it shows the update dialog and opens nothing yet. */
    private SplashActivity updateDialogShown() throws Exception {
        // Locking server.server around the edit keeps it from interleaving with other code that
        // synchronizes on the same object.
        synchronized (server.server) {
            server.data().getAsJsonObject("version").addProperty("code", 2);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Null means the wait ended on the update dialog, not on a started screen.
        assertNull(SplashActivityTest.launch(splash));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return splash;
    }

    @Test
    public void newerVersionShowsNotesAndUpdateNowOpensTheStorePage() throws Exception {
        SplashActivity splash = updateDialogShown();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Version 1.1", ((TextView) dialog.findViewById(R.id.update_text_view_title)).getText().toString());
        assertEquals("Faster search and new categories.", ((TextView) dialog.findViewById(R.id.update_text_view_updates)).getText().toString());
        // Pressing the positive button opens the store page for the app's package as the intent's
        // data string, and the splash finishes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://play.google.com/store/apps/details?id=setjio.dalnevia", shadowOf(splash).getNextStartedActivity().getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipOnTheUpdateDialogLeadsToTheStartScreen() throws Exception {
        SplashActivity splash = updateDialogShown();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent[] next = new Intent[1];
        TestServer.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(TapToStartActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void currentVersionAsksForMissingPermissionsElseOpensTheStartScreen() throws Exception {
        // With the storage and contacts permissions not yet granted, a current version routes to
        // PermissionActivity.
        Intent next = SplashActivityTest.launch(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());

        // Granting all three permissions before a new splash is built removes the permission step,
        // so the same server data now leads to the start screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next = null;
        // Each pass runs one main-looper task and sleeps 10 ms so background replies can land. The
        // loop stops right after the first screen is started, so the checks below see the state at
        // that moment. The limit is 1000 passes, about ten seconds of sleeping.
        for (int i = 0; i < 1000 && next == null; i++) { // one main-looper task at a time
            shadowOf(Looper.getMainLooper()).runOneTask();
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(TapToStartActivity.class.getName(), next.getComponent().getClassName());
        // The ad config's interstitial has shown (and is used up) before the screen opened, and only one screen opens.
        assertFalse(splash.interstitialAd.isLoaded());
        // Draining the rest of the queue must start nothing further; a null here means there was
        // no second launch.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
