/*
 * Robolectric tests that reach SettingsActivity from MainActivity's toolbar menu and drive its
 * switch and rows. They also walk SupportActivity's form validation until the test server stores a
 * message. The next helper pops the next intent an activity recorded, so each check consumes one
 * launch. The notification check relies on settings persisting between two instances built in the
 * same test. The cache label is checked against a file written under the app cache directory
 * before the screen is built.
 */
package com.dalnevia.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnevia.TestServer;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import setjio.dalnevia.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls see consecutive
     * launches. If nothing was started it returns null, and this line then throws a
     * NullPointerException.
     */
    private String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuOpensSettingsWhoseNotificationSwitchSurvivesARestart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs tasks posted during setup before the settings menu item is
        // triggered.
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        assertEquals(SettingsActivity.class.getName(), next(main));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CompoundButton notifications = settings.findViewById(R.id.switch_notifications);
        // The switch starts checked when no choice has been stored.
        assertTrue(notifications.isChecked());
        notifications.performClick();
        // A fresh instance built after finish must read the toggled value back, so the unchecked
        // state below proves the choice was stored and not just held by the old view.
        settings.finish();
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(((CompoundButton) settings.findViewById(R.id.switch_notifications)).isChecked());
    }

    @Test
    public void rowsOpenPolicyAndSupportClearTheCacheAndShowDebugInfo() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picasso-cache/img");
        cached.getParentFile().mkdirs();
        // 4096 zero bytes show as 4 KB (4096 / 1024). After the click deletes the file, the label
        // is recomputed to 0 KB.
        Files.write(cached.toPath(), new byte[4096]);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView clear = settings.findViewById(R.id.text_view_clear_cache);
        assertEquals("Clear cache (4 KB)", clear.getText().toString());
        clear.performClick();
        assertFalse(cached.exists());
        assertEquals("Clear cache (0 KB)", clear.getText().toString());

        settings.findViewById(R.id.text_view_policy).performClick();
        assertEquals(PolicyActivity.class.getName(), next(settings));
        settings.findViewById(R.id.text_view_support).performClick();
        assertEquals(SupportActivity.class.getName(), next(settings));
        // A long click on the version row, not a plain click, raises a toast that starts with the
        // package name and version, then a newline, then the Android details.
        settings.findViewById(R.id.text_view_version).performLongClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("setjio.dalnevia 1.0\nAndroid"));
    }

    @Test
    public void supportRefusesEmptyFieldsAndSendsAFilledMessage() {
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        support.findViewById(R.id.support_button).performClick();
        assertEquals("At least 3 characters", ((TextInputLayout) support.findViewById(R.id.support_input_layout_name)).getError());
        ((EditText) support.findViewById(R.id.support_input_name)).setText("Ana");
        ((EditText) support.findViewById(R.id.support_input_email)).setText("ana@mail");
        support.findViewById(R.id.support_button).performClick();
        assertNull(((TextInputLayout) support.findViewById(R.id.support_input_layout_name)).getError());
        assertEquals("Enter a valid email address", ((TextInputLayout) support.findViewById(R.id.support_input_layout_email)).getError());
        ((EditText) support.findViewById(R.id.support_input_email)).setText("ana@mail.org");
        support.findViewById(R.id.support_button).performClick();
        assertEquals("At least 3 characters", ((TextInputLayout) support.findViewById(R.id.support_input_layout_message)).getError());
        // Idling after the refused press lets any queued work run, so an empty support array shows
        // that no request was sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.data().getAsJsonArray("support").size());

        ((EditText) support.findViewById(R.id.support_input_message)).setText("The app is quiet");
        support.findViewById(R.id.support_button).performClick();
        // The activity finishes once the send succeeds. By then the server holds the three field
        // values as typed and the confirmation toast has been shown.
        TestServer.waitFor(support::isFinishing);
        JsonObject sent = server.data().getAsJsonArray("support").get(0).getAsJsonObject();
        assertEquals("Ana", sent.get("name").getAsString());
        assertEquals("ana@mail.org", sent.get("email").getAsString());
        assertEquals("The app is quiet", sent.get("message").getAsString());
        assertEquals("Message sent", ShadowToast.getTextOfLatestToast());
    }
}
