/*
 * Checks how the intro pager moves and where it leaves to. Each of the Next button, a plain tap on
 * the pager and Skip can end the intro. The intro ends at the permission screen when a needed
 * permission is missing and at TapToStartActivity when all of them are granted.
 */
package com.dalnevia.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dalnevia.local_ad.TapToStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import setjio.dalnevia.R;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    private void grantAll() {
        // These three permissions are all granted so that leaving the intro goes to the start
        // screen rather than the permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
    }

    private String next(IntroActivity intro) {
        // Fails with a NullPointerException if no activity was started.
        return shadowOf(intro).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void skipWithAPermissionMissingGoesToPermissionScreen() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // No permissions are granted in this test, so skipping leads to the permission screen.
        intro.findViewById(R.id.linear_layout_skip).performClick();
        assertEquals(PermissionActivity.class.getName(), next(intro));
    }

    @Test
    public void nextThroughAllPagesGoesToStartScreenWhenGranted() {
        grantAll();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Five clicks reach page 5, which still says NEXT; the sixth reaches page 6, the last,
        // labelled DONE; only the seventh starts another activity.
        for (int i = 0; i < 5; i++) {
            intro.findViewById(R.id.linear_layout_next).performClick();
        }
        assertEquals(5, intro.viewPager.getCurrentItem());
        assertEquals("NEXT", ((TextView) intro.findViewById(R.id.text_view_next_done)).getText().toString());
        assertNull(shadowOf(intro).getNextStartedActivity());
        intro.findViewById(R.id.linear_layout_next).performClick();
        assertEquals(6, intro.viewPager.getCurrentItem());
        assertEquals("DONE", ((TextView) intro.findViewById(R.id.text_view_next_done)).getText().toString());
        assertNull(shadowOf(intro).getNextStartedActivity());
        intro.findViewById(R.id.linear_layout_next).performClick();
        assertEquals(TapToStartActivity.class.getName(), next(intro));
    }

    private void tap(IntroActivity intro) {
        // A down and an up at the same point 10 ms apart form a tap with no drag, which the pager
        // treats as a move to the next page.
        long now = SystemClock.uptimeMillis();
        intro.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        intro.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void tapAdvancesAndLeavesFromTheLastPage() {
        grantAll();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        tap(intro);
        assertEquals(1, intro.viewPager.getCurrentItem());
        // Jumping straight to page 6 also switches the label to DONE, so the label follows the
        // current page however it was reached.
        intro.viewPager.setCurrentItem(6);
        assertEquals("DONE", ((TextView) intro.findViewById(R.id.text_view_next_done)).getText().toString());
        tap(intro);
        assertEquals(TapToStartActivity.class.getName(), next(intro));
    }
}
