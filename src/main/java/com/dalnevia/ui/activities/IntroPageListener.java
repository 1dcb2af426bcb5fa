package com.dalnevia.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.b_2;

import com.dalnevia.local_ad.TapToStartActivity;
import com.dalnevia.ui.view.ClickableViewPager;

import setjio.dalnevia.R;

/** Tap-to-advance page-click wiring. */
class IntroPageListener implements ClickableViewPager.OnPageClickListener {
    final IntroActivity activity;

    IntroPageListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageClicked(int page) {
        // The last page index is fixed at 7 here and does not come from pages.size().
        if (page < 7) {
            activity.viewPager.setCurrentItem(page + 1);
        } else if (Build.VERSION.SDK_INT >= 23) {
            // A result of 0 means granted. All three permissions must be granted, or
            // PermissionActivity is opened instead.
            if (b_2.a(activity, "android.permission.READ_EXTERNAL_STORAGE") == 0 && b_2.a(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && b_2.a(activity, "android.permission.READ_CONTACTS") == 0) {
                Intent intent = new Intent(activity, TapToStartActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                // The intro finishes on every exit path so it is not left on the back stack.
                activity.finish();
            } else {
                Intent intent2 = new Intent(activity, PermissionActivity.class);
                activity.startActivity(intent2);
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                activity.finish();
            }
        } else {
            Intent intent3 = new Intent(activity, TapToStartActivity.class);
            activity.startActivity(intent3);
            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
            activity.finish();
        }
    }
}
