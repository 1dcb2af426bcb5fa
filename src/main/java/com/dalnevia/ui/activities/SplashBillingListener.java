package com.dalnevia.ui.activities;

import android.util.Log;

/**
 * Billing events each feed the splash readiness check.
 */
class SplashBillingListener implements b.b.a.a.a.d_2.b_2
{
    final SplashActivity activity;
    SplashBillingListener(SplashActivity activity) { this.activity = activity; }

    @Override
    public void a(String productId, b.b.a.a.a.l details)
    {
        activity.checkReady();
    }

    @Override
    public void a()
    {
        // Lists owned managed products and subscriptions for logging only; it does not change
        // state.
        for (String sku : activity.billingProcessor.d())
        {
            Log.d("iabv3", "Owned Managed Product: " + sku);
        }
        for (String sku : activity.billingProcessor.e())
        {
            Log.d("iabv3", "Owned Subscription: " + sku);
        }

        activity.checkReady();
    }

    @Override
    public void a(int errorCode, Throwable error) { }

    @Override
    public void b()
    {
        // The flag is set before checkReady so the check sees billing as ready.
        activity.billingReady = true;
        activity.checkReady();
    }
}
