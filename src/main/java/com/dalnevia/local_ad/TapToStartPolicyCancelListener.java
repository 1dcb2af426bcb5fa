/*
 * Handles the privacy-policy dialog of TapToStartActivity: declining logs it and finishes the
 * activity, while accepting does nothing here and leaves the activity running.
 */
package com.dalnevia.local_ad;

import android.util.Log;

import net.khirr.android.privacypolicy.PrivacyPolicyDialog;

class TapToStartPolicyCancelListener implements PrivacyPolicyDialog.OnClickListener {
    final TapToStartActivity activity;

    TapToStartPolicyCancelListener(TapToStartActivity activity){
        this.activity=activity;
    }


    @Override
    public void onCancel() {
        Log.e("Music_MainActivity", "Policies not accepted");
        activity.finish();
    }

    @Override
    public void onAccept(boolean isFirstTime) {

    }
}
