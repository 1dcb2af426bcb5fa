// Stand-in for ExoPlayer's ExoPlaybackException (not served on Maven Central): what onPlayerError receives when a source can't be read.
package b.g.b.a;

public final class j_2 extends Exception {

    j_2(Throwable cause) {
        super(cause);
    }
}
