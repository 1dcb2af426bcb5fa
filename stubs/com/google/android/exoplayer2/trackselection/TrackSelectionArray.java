// Stand-in for ExoPlayer's TrackSelectionArray (not served on Maven Central): named by the listener callback only.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
