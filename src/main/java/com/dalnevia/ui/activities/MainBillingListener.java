package com.dalnevia.ui.activities;

import android.content.Intent;
import android.util.Log;

/**
 * Each callback ends by rechecking the subscription, so the activity's state follows billing
 * events.
 */
class MainBillingListener implements b.b.a.a.a.d_2.b_2 {


    final MainActivity activity;

    MainBillingListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String s, b.b.a.a.a.l transactionDetails) {
        Intent intent = new Intent(activity, IntroActivity.class);
        activity.startActivity(intent);
        activity.finish();
        activity.checkSubscription();
    }
    @Override
    public void b() {

        // The ready flag is set before the check so that the check sees billing as usable.
        activity.billingReady = true;
        activity.checkSubscription();

    }
    @Override
    public void a(int i, Throwable throwable) {
    }

    @Override
    public void a() {
        for (String sku : activity.billingProcessor.d())
            Log.d("iabv3", "Owned Managed Product: " + sku);

        for (String sub : activity.billingProcessor.e())
            Log.d("iabv3", "Owned Subscription: " + sub);
        activity.checkSubscription();
    }

}
