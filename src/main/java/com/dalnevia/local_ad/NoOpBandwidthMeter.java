package com.dalnevia.local_ad;

import android.os.Handler;

/**
 * Singleton meter that ignores listeners, returns null and reports 0.
 */
public final class NoOpBandwidthMeter implements b.g.b.a.k.f_2 {
    public static final NoOpBandwidthMeter INSTANCE = new NoOpBandwidthMeter();

    private NoOpBandwidthMeter() {
    }

    @Override
    public void a(Handler handler, b.g.b.a.k.f_2.a_2 listener) {
    }

    @Override
    public void a(b.g.b.a.k.f_2.a_2 listener) {
    }

    @Override
    public b.g.b.a.k.E a() {
        return null;
    }

    @Override
    public final long b() {
        return 0L;
    }
}
