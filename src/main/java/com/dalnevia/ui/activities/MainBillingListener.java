/*
 * Receives BillingProcessor events for MainActivity: initialization, a completed purchase and
 * restored history each end in checkSubscription, while billing errors are ignored.
 */
package com.dalnevia.ui.activities;

import android.content.Intent;
import android.util.Log;

class MainBillingListener implements com.anjlab.android.iab.v3.BillingProcessor.IBillingHandler {


    final MainActivity activity;

    MainBillingListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductPurchased(String s, com.anjlab.android.iab.v3.TransactionDetails transactionDetails) {
        Intent intent = new Intent(activity, IntroActivity.class);
        activity.startActivity(intent);
        activity.finish();
        // finish() only asks for the activity to close, so checkSubscription still runs after
        // IntroActivity has been started.
        activity.checkSubscription();
    }
    @Override
    public void onBillingInitialized() {

        // billingReady is set before checkSubscription runs.
        activity.billingReady = true;
        activity.checkSubscription();

    }
    @Override
    public void onBillingError(int i, Throwable throwable) {
    }

    @Override
    public void onPurchaseHistoryRestored() {
        // Owned products and subscriptions are only logged here; the subscription decision is left
        // to checkSubscription.
        for (String sku : activity.billingProcessor.listOwnedProducts())
            Log.d("iabv3", "Owned Managed Product: " + sku);

        for (String sub : activity.billingProcessor.listOwnedSubscriptions())
            Log.d("iabv3", "Owned Subscription: " + sub);
        activity.checkSubscription();
    }

}
