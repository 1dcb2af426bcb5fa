/*
 * Shared bandwidth meter for the video ad player, set to NoOpBandwidthMeter.INSTANCE.
 */
package com.dalnevia.local_ad;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

/**
 * Video ad player settings.
 */
public class VideoAdConfig {
    static BandwidthMeter bandwidthMeter = NoOpBandwidthMeter.INSTANCE;
}
