// Stand-in for ExoPlayer's TrackSelector (not served on Maven Central): a type the player factory takes.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
