/*
 * Keeps the ringtone activity's boundService field in step with the bound service's connection
 * state.
 */
package com.dalnevia.ui.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class PlayerServiceConnection implements ServiceConnection {
    final RingtoneActivity activity;

    PlayerServiceConnection(RingtoneActivity ringtoneActivity) {
        this.activity = ringtoneActivity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The raw binder is wrapped as an in-app billing interface; after a disconnect the field
        // is null, so callers must check it first.
        activity.boundService = com.android.vending.billing.IInAppBillingService.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.boundService = null;
    }
}
