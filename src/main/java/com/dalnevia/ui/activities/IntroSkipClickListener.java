/*
 * Click handler for the intro's skip button, which leaves the intro at once from any page. It goes
 * to TapToStartActivity when the storage and contacts permissions are already held or the device
 * is below API 23, and to PermissionActivity otherwise.
 */
package com.dalnevia.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dalnevia.local_ad.TapToStartActivity;

import setjio.dalnevia.R;

class IntroSkipClickListener implements View.OnClickListener {
    final IntroActivity activity;

    IntroSkipClickListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Below API 23 permissions are granted at install, so no check is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Any missing permission routes to PermissionActivity.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(activity, TapToStartActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                // finish() removes IntroActivity from the back stack so Back does not reopen the
                // intro. The transition animations are set just after startActivity so that they
                // apply to this switch.
                activity.finish();
            } else {
                Intent intent = new Intent(activity, PermissionActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                activity.finish();
            }
        } else {
            Intent intent = new Intent(activity, TapToStartActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
            activity.finish();
        }
    }
}
