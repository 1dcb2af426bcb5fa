/*
 * Billing callbacks for the splash screen. A purchase, a restored history and initialization each
 * end in checkReady, and a restore also logs the owned products and subscriptions.
 */
package com.dalnevia.ui.activities;

import android.util.Log;

class SplashBillingListener implements com.anjlab.android.iab.v3.BillingProcessor.IBillingHandler
{
    final SplashActivity activity;
    SplashBillingListener(SplashActivity activity) { this.activity = activity; }

    @Override
    public void onProductPurchased(String productId, com.anjlab.android.iab.v3.TransactionDetails details)
    {
        activity.checkReady();
    }

    @Override
    public void onPurchaseHistoryRestored()
    {
        for (String sku : activity.billingProcessor.listOwnedProducts())
        {
            Log.d("iabv3", "Owned Managed Product: " + sku);
        }
        for (String sku : activity.billingProcessor.listOwnedSubscriptions())
        {
            Log.d("iabv3", "Owned Subscription: " + sku);
        }

        activity.checkReady();
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) { }

    @Override
    public void onBillingInitialized()
    {
        // Set before checkReady, so that call already sees billing as ready.
        activity.billingReady = true;
        activity.checkReady();
    }
}
