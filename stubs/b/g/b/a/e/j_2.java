// Stand-in for ExoPlayer's ExtractorsFactory (not served on Maven Central): a type the media source takes.
package b.g.b.a.e;

public interface j_2 {
}
