package com.dalnevia.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.dalnevia.local_ad.TapToStartActivity;
import com.dalnevia.ui.view.ClickableViewPager;

import setjio.dalnevia.R;

/** A tap on an intro page moves to the next page, or leaves the intro from the last one. */
class IntroPageListener implements ClickableViewPager.OnPageClickListener {
    final IntroActivity activity;

    IntroPageListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageClicked(int page) {
        // A tap on any page but the last advances; on the last page (index size-1) it leaves.
        if (page < activity.pages.size() - 1) {
            activity.viewPager.setCurrentItem(page + 1);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // All three permissions must be granted, or PermissionActivity is opened instead.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(activity, TapToStartActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                // The intro finishes on every exit path so it is not left on the back stack.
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
