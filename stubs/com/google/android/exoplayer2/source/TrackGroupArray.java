// Stand-in for ExoPlayer's TrackGroupArray (not served on Maven Central): named by the listener callback only.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
