// Stand-in for ExoPlayer's PlaybackParameters (not served on Maven Central): named by the listener callback only.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
