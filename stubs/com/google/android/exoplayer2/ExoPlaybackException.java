// Stand-in for ExoPlayer's ExoPlaybackException (not served on Maven Central): what onPlayerError receives when a source can't be read.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
