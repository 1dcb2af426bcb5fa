// Stand-in for ExoPlayer's DefaultBandwidthMeter (not served on Maven Central): nothing is measured, so it has no listeners and no estimate.
package com.google.android.exoplayer2.upstream;

import android.os.Handler;

public class DefaultBandwidthMeter implements BandwidthMeter {

    @Override
    public void addEventListener(Handler eventHandler, EventListener eventListener) {
    }

    @Override
    public void removeEventListener(EventListener eventListener) {
    }

    @Override
    public TransferListener getTransferListener() {
        // Null here, whereas ExoPlayer's meter returns itself.
        return null;
    }

    @Override
    public long getBitrateEstimate() {
        return 0L;
    }
}
