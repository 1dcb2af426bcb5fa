/*
 * Receives the in-app billing processor's callbacks for RingtoneActivity. After initialization, a
 * restored purchase history or a purchase, it calls loadContent on the activity; billing errors
 * are ignored.
 */
package com.dalnevia.ui.activities;

import android.content.Intent;
import android.util.Log;

import java.util.Iterator;

class BillingHandler implements com.anjlab.android.iab.v3.BillingProcessor.IBillingHandler {
    final RingtoneActivity activity;

    BillingHandler(RingtoneActivity ringtoneActivity) {
        this.activity = ringtoneActivity;
    }

    public void onProductPurchased(String productId, com.anjlab.android.iab.v3.TransactionDetails details) {
        // A completed purchase sends the user to IntroActivity and closes this screen.
        Intent i2 = new Intent(this.activity, IntroActivity.class);
        this.activity.startActivity(i2);
        this.activity.finish();
        this.activity.loadContent();
    }

    public void onBillingError(int errorCode, Throwable error) {
    }

    public void onBillingInitialized() {
        // billingReady is set before loadContent, so that load already sees billing as ready.
        this.activity.billingReady = true;
        this.activity.loadContent();
    }

    public void onPurchaseHistoryRestored() {
        // Owned products and subscriptions are only logged under the iabv3 tag before content is
        // reloaded.
        Iterator it = this.activity.billingProcessor.listOwnedProducts().iterator();
        while (it.hasNext()) {
            Log.d("iabv3", "Owned Managed Product: " + ((String) it.next()));
        }
        it = this.activity.billingProcessor.listOwnedSubscriptions().iterator();
        while (it.hasNext()) {
            Log.d("iabv3", "Owned Subscription: " + ((String) it.next()));
        }
        this.activity.loadContent();
    }
}
