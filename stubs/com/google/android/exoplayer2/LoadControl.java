// Stand-in for ExoPlayer's LoadControl (not served on Maven Central): a type the player factory takes.
package com.google.android.exoplayer2;

public interface LoadControl {
}
