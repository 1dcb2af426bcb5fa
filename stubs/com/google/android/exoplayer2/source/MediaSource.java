// Stand-in for ExoPlayer's MediaSource (not served on Maven Central): what the player prepares.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
