/*
 * Exercises actions on the main screen against the test server: toolbar search opening the results
 * screen, the upload button depending on the session, consent and subscription checks at launch,
 * and the rating prompt shown when leaving. launch idles the main looper after setup so work
 * posted during start-up has run before the test acts. SessionPrefs and the default shared
 * preferences set the starting state that each test relies on.
 */
package com.dalnevia.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dalnevia.TestServer;
import com.dalnevia.storage.SessionPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import setjio.dalnevia.R;

@RunWith(RobolectricTestRunner.class)
public class MainActionsTest {
    @Rule
    public TestServer server = new TestServer();

    private final SessionPrefs prefs = new SessionPrefs(RuntimeEnvironment.getApplication());

    private MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private String next(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void searchOpensResultsWithTheQuery() {
        MainActivity main = launch();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        ViewGroup search = main.findViewById(R.id.search_view);
        assertEquals(View.VISIBLE, search.getVisibility());
        EditText field = (EditText) search.getChildAt(0);
        field.setText("beep");
        // The search action on the keyboard starts SearchActivity with the typed text as the query
        // extra and hides the search view again.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("beep", intent.getStringExtra("query"));
        assertEquals(View.GONE, search.getVisibility());
    }

    @Test
    public void uploadOpensLoginWhenLoggedOutAndTheUploadScreenWhenLoggedIn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.button_upload).performClick();
        // While logged out the upload button opens the login screen.
        assertEquals(LoginActivity.class.getName(), next(main));

        prefs.put("LOGGED", "TRUE");
        prefs.put("ID_USER", "1");
        // Pausing and resuming makes the screen read the new session, after which the follow
        // fragment hides its login prompt once the server has answered.
        controller.pause().resume();
        View login = main.followFragment.getView().findViewById(R.id.linear_layout_follow_fragment_me);
        TestServer.waitFor(() -> login.getVisibility() == View.GONE);
        main.findViewById(R.id.button_upload).performClick();
        assertEquals(UploadActivity.class.getName(), next(main));
    }

    @Test
    public void openingAsksForConsentInTheEeaAndWritesTheSubscriptionFromBilling() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("consent_in_eea", true).commit();
        // SUBSCRIBED starts as TRUE, so a later FALSE can only come from the billing answer.
        prefs.put("SUBSCRIBED", "TRUE");
        launch();
        // The status is unknown in the EEA, so the form is loaded, then shown.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The billing client here has no store and answers "not subscribed".
        TestServer.waitFor(() -> prefs.getString("SUBSCRIBED").equals("FALSE"));
    }

    @Test
    public void leavingAsksForARatingUntilNeverIsChosen() {
        MainActivity main = launch();
        main.onBackPressed();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral choice just closes the prompt and lets the activity finish.
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());

        main = launch();
        main.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        // After the neutral choice the next launch builds a new prompt.
        assertNotSame(prompt, again);
        ((AlertDialog) again).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive choice opens a view intent and does not end the prompts, since the next
        // back shows one again.
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        main = launch();
        main.onBackPressed();
        again = ShadowDialog.getLatestDialog();
        ((AlertDialog) again).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());

        main = launch();
        main.onBackPressed();
        // Once the negative choice has been made, no new prompt is shown and back finishes at
        // once.
        assertSame(again, ShadowDialog.getLatestDialog());
        assertTrue(main.isFinishing());
    }
}
