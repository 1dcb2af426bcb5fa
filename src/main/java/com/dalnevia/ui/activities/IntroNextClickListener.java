/*
 * Click handler for the intro's next button. Before the last page it advances the ViewPager by
 * one. On the last page it leaves for TapToStartActivity, or for PermissionActivity when a needed
 * runtime permission is missing, and finishes IntroActivity.
 */
package com.dalnevia.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dalnevia.local_ad.TapToStartActivity;

import setjio.dalnevia.R;

class IntroNextClickListener implements View.OnClickListener {
    final IntroActivity activity;

    IntroNextClickListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Before the last page the tap moves on; on the last page (DONE) it leaves.
        if (activity.viewPager.getCurrentItem() < activity.pages.size() - 1) {
            // With three pages, items 0 and 1 advance and item 2 falls through to the exit branch.
            activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1);
        } else {
            // Runtime permission checks apply only from API 23 (M). On older devices permissions
            // are granted at install, so the intro goes straight to TapToStartActivity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // All three permissions are needed to skip PermissionActivity.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(activity, TapToStartActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                    // Finishing IntroActivity keeps Back from returning to the intro. The enter
                    // and exit animations are set right after startActivity so that they apply to
                    // this transition.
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
}
