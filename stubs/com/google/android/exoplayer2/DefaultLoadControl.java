// Stand-in for ExoPlayer's DefaultLoadControl (not served on Maven Central): the stand-in player reads each source whole, so there is nothing to control.
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
}
