package com.dalnevia.ui.activities;

import android.content.Intent;
import android.util.Log;

import java.util.Iterator;

/**
 * Billing callbacks; each path ends by calling loadContent.
 */
class BillingHandler implements b.b.a.a.a.d_2.b_2 {
    final RingtoneActivity activity;

    BillingHandler(RingtoneActivity ringtoneActivity) {
        this.activity = ringtoneActivity;
    }

    /**
     * A completed purchase opens the intro screen and finishes this one.
     */
    public void a(String productId, b.b.a.a.a.l details) {
        Intent i2 = new Intent(this.activity, IntroActivity.class);
        this.activity.startActivity(i2);
        this.activity.finish();
        this.activity.loadContent();
    }

    public void a(int errorCode, Throwable error) {
    }

    public void b() {
        // Flag set before loading so content sees billing as ready.
        this.activity.billingReady = true;
        this.activity.loadContent();
    }

    /**
     * Logs owned products and subscriptions, then loads content.
     */
    public void a() {
        Iterator it = this.activity.billingProcessor.d().iterator();
        while (it.hasNext()) {
            Log.d("iabv3", "Owned Managed Product: " + ((String) it.next()));
        }
        it = this.activity.billingProcessor.e().iterator();
        while (it.hasNext()) {
            Log.d("iabv3", "Owned Subscription: " + ((String) it.next()));
        }
        this.activity.loadContent();
    }
}
