// Stand-in for ExoPlayer's PlaybackParameters (not served on Maven Central): named by the listener callback only.
package b.g.b.a;

public final class B {
}
