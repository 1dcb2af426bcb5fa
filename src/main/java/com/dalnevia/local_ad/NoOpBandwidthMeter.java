/*
 * An ExoPlayer BandwidthMeter that measures nothing: there is one shared instance, listener
 * registration is ignored, no transfer listener is given and the bitrate estimate is always 0.
 */
package com.dalnevia.local_ad;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class NoOpBandwidthMeter implements BandwidthMeter {
    public static final NoOpBandwidthMeter INSTANCE = new NoOpBandwidthMeter();

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private NoOpBandwidthMeter() {
    }

    @Override
    public void addEventListener(Handler handler, BandwidthMeter.EventListener listener) {
    }

    @Override
    public void removeEventListener(BandwidthMeter.EventListener listener) {
    }

    @Override
    public TransferListener getTransferListener() {
        return null;
    }

    @Override
    public final long getBitrateEstimate() {
        return 0L;
    }
}
