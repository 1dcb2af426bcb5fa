// Stand-in for ExoPlayer's Timeline (not served on Maven Central): named by the listener callback only.
package b.g.b.a;

public abstract class P {
}
