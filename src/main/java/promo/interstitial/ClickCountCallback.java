package promo.interstitial;

import b.i.a.a.s;

import c.a.a.a.e_2;

import org.json.JSONObject;

/**
 * All callbacks are empty; the click report ignores its result and failures.
 */
class ClickCountCallback extends s {
    final InterstitialAds owner;

    ClickCountCallback(InterstitialAds interstitialAds) {
        this.owner = interstitialAds;
    }

    @Override
    public void a(int i, e_2[] headers, String str, Throwable th) {
    }

    @Override
    public void a(int i, e_2[] headers, JSONObject response) {
    }

    @Override
    public void i() {
    }

    @Override
    public void j() {
    }
}
