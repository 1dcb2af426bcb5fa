/*
 * Checks the profile edit screen for a logged-in user: the form is filled from the server, an
 * invalid email is refused with an error and the screen stays open, and a valid save updates the
 * server's user record and the stored session name before the screen finishes.
 */
package com.dalnevia.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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

import setjio.dalnevia.R;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void badEmailIsRefusedAndAGoodOneSaved() {
        SessionPrefs prefs = new SessionPrefs(RuntimeEnvironment.getApplication());
        // The session is set up as logged-in user 1 with a token, which the edit requests send to
        // the server.
        prefs.put("LOGGED", "TRUE");
        prefs.put("ID_USER", "1");
        prefs.put("TOKEN_USER", "tok-dana");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("id", 1).putExtra("name", "Dana Hart").putExtra("image", server.root + "files/user1.png");
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // The server's links fill the form.
        TestServer.waitFor(() -> "https://facebook.com/dana".equals(edit.facebookInput.getText().toString()));
        assertEquals("dana@example.com", edit.emailInput.getText().toString());
        // dana is read before the save, so the later checks rely on the server changing this same
        // object in place.
        JsonObject dana = server.data().getAsJsonArray("users").get(0).getAsJsonObject();

        // An address without @ fails validation: the error is set on the email field's layout and
        // nothing is sent.
        edit.emailInput.setText("dana at example");
        edit.findViewById(R.id.edit_button).performClick();
        assertEquals(edit.getString(R.string.error_mail_valide),
                ((android.support.design.widget.TextInputLayout) edit.findViewById(R.id.edit_input_layout_email)).getError().toString());
        assertFalse(edit.isFinishing());

        edit.nameInput.setText("Dana H");
        edit.emailInput.setText("dana@new.example");
        edit.findViewById(R.id.edit_button).performClick();
        // The save is answered by the server off the main thread, so the test waits until the
        // activity finishes.
        TestServer.waitFor(edit::isFinishing);
        assertEquals("dana@new.example", dana.get("email").getAsString());
        assertEquals("Dana H", dana.get("name").getAsString());
        // The new name is also written to the session.
        assertEquals("Dana H", prefs.getString("NAME_USER"));
    }
}
