// Stand-in for ExoPlayer's TrackSelector (not served on Maven Central): a type the player factory takes.
package b.g.b.a.j;

public abstract class k {
}
