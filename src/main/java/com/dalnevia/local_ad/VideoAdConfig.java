package com.dalnevia.local_ad;

/**
 * Video ad player settings.
 */
public class VideoAdConfig {
    static b.g.b.a.k.f_2 bandwidthMeter = NoOpBandwidthMeter.INSTANCE;
}
