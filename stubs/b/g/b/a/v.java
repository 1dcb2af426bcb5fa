// Stand-in for ExoPlayer's LoadControl (not served on Maven Central): a type the player factory takes.
package b.g.b.a;

public interface v {
}
