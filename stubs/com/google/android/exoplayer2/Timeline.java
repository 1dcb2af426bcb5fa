// Stand-in for ExoPlayer's Timeline (not served on Maven Central): named by the listener callback only.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
