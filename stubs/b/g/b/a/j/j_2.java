// Stand-in for ExoPlayer's TrackSelectionArray (not served on Maven Central): named by the listener callback only.
package b.g.b.a.j;

public final class j_2 {
}
