// Stand-in for ExoPlayer's TrackGroupArray (not served on Maven Central): named by the listener callback only.
package b.g.b.a.h;

public final class B {
}
