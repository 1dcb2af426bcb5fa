/*
 * Drives the app screen by screen under Robolectric. Each round drains the main looper until the
 * current activity starts another one, prints the visible texts of that activity and of its own
 * latest dialog, then builds the started activity from the same intent. The run stops after ten
 * screens, when nothing is started within the wait, or when the intent names no component.
 */
package com.dalnevia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnevia.api.ApiClient;
import com.dalnevia.local_ad.AdConstants;
import com.dalnevia.ui.activities.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (not a test; surefire's default includes skip it):
 * mvn -q test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false
 * Launches SplashActivity, follows every screen the app opens by itself and prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    /** Starts the stand-in server (standin.StandInServer) on a free port with a fresh data dir and points the settings at it. */
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void run() throws Exception {
        System.out.println("API base: " + ApiClient.BASE_URL + ", ad base: " + AdConstants.AD_BASE_URL);
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int screens = 0; screens < 10; screens++) {
            Intent next = null;
            // Up to 200 rounds with 50 ms sleeps give each screen about ten seconds. The sleeps
            // let work on other threads post its results back to the main looper.
            for (int i = 0; i < 200 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    Thread.sleep(50);
                }
            }
            print(activity);
            if (next == null) {
                return;
            }
            // An implicit intent, such as one viewing a store page, has no component to build as
            // an activity here.
            if (next.getComponent() == null) {
                System.out.println("-> outside the app: " + next);
                return;
            }
            // asSubclass throws ClassCastException if the named class is not an Activity.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog owned by this activity is printed, so a dialog left from an
        // earlier screen is not attributed to this one.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            texts.append(" | dialog:");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : "") + ":" + texts);
    }

    static void collect(View view, StringBuilder texts) {
        // A hidden view skips its whole subtree, and texts are gathered depth-first in child
        // order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
