// Stand-in for ExoPlayer's Player.EventListener default-method bodies (not served on Maven Central): the defaults do nothing.
package b.g.b.a;

public final class E {

    private E() {
    }

    /** onSeekProcessed */
    public static void a(D.b_2 listener) {
    }

    /** onTimelineChanged */
    public static void a(D.b_2 listener, P timeline, Object manifest, int reason) {
    }

    /** onPositionDiscontinuity */
    public static void a(D.b_2 listener, int reason) {
    }

    /** onShuffleModeEnabledChanged */
    public static void b(D.b_2 listener, boolean shuffleModeEnabled) {
    }
}
