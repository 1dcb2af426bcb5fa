/*
 * Tracks the in-app billing service binding for MainActivity: billingService holds the AIDL
 * interface while connected and is null after the service disconnects.
 */
package com.dalnevia.ui.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class MainServiceConnection implements ServiceConnection{

    final MainActivity activity;

    MainServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Stub.asInterface wraps the binder so the service can be called through the
        // IInAppBillingService interface.
        activity.billingService = com.android.vending.billing.IInAppBillingService.Stub.asInterface(service);

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.billingService = null;
    }
}
