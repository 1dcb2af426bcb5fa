// Stand-in for ExoPlayer's MediaSource (not served on Maven Central): what the player prepares.
package b.g.b.a.h;

public interface r {
}
