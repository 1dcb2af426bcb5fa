/*
 * Tracks the in-app billing service binding for SplashActivity: billingService holds the AIDL
 * interface while connected and is set back to null on disconnect.
 */
package com.dalnevia.ui.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class SplashServiceConnection implements ServiceConnection{
    final SplashActivity activity;

    SplashServiceConnection(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.billingService = com.android.vending.billing.IInAppBillingService.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.billingService = null;

    }
}
