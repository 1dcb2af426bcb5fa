/*
 * Checks that the allow card of PermissionActivity asks for five permissions with request code
 * 786, and that a result with denials starts nothing. Once the shadow application really holds the
 * permissions, the next result opens TapToStartActivity, even though that result still marks the
 * last permission denied.
 */
package com.dalnevia.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.dalnevia.local_ad.TapToStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import setjio.dalnevia.R;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Test
    public void grantingLeadsToStartScreenAndDenyingStays() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.findViewById(R.id.card_view_allow_permission).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(786, request.requestCode);
        assertEquals(5, request.requestedPermissions.length);
        // This removes the start of the system's permission dialog, so the assertNull below only
        // sees starts made by the activity itself.
        shadowOf(activity).getNextStartedActivity(); // the system's permission dialog

        // In this result array, 0 marks a granted permission and -1 a denied one, and two of the
        // five are denied.
        activity.onRequestPermissionsResult(786, request.requestedPermissions, new int[]{0, -1, 0, 0, -1});
        assertNull(shadowOf(activity).getNextStartedActivity());

        // From here on the app actually holds every requested permission, as the check that
        // follows relies on.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(786, request.requestedPermissions, new int[]{0, 0, 0, 0, -1});
        assertEquals(TapToStartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
