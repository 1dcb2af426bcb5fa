package com.dalnevia.local_ad;

import android.util.Log;

/**
 * Closes the activity when the policy dialog is cancelled.
 */
class TapToStartPolicyCancelListener implements f.a.a.a.d_2.b_2 {
    final TapToStartActivity activity;

    TapToStartPolicyCancelListener(TapToStartActivity activity){
        this.activity=activity;
    }


    /**
     * Declining the policies ends the activity.
     */
    @Override
    public void onCancel() {
        Log.e("Music_MainActivity", "Policies not accepted");
        activity.finish();
    }

    @Override
    public void a(boolean isFirstTime) {

    }
}
