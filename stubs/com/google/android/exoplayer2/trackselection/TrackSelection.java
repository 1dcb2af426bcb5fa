// Stand-in for ExoPlayer's TrackSelection (not served on Maven Central): only its Factory type is
// named.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
