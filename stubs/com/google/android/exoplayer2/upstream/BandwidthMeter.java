// Stand-in for ExoPlayer's BandwidthMeter (not served on Maven Central): the 2.9 interface, as NoOpBandwidthMeter implements it.
package com.google.android.exoplayer2.upstream;

import android.os.Handler;

public interface BandwidthMeter {

    interface EventListener {
    }

    void addEventListener(Handler eventHandler, EventListener eventListener);

    void removeEventListener(EventListener eventListener);

    TransferListener getTransferListener();

    long getBitrateEstimate();
}
