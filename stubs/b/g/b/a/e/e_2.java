// Stand-in for ExoPlayer's DefaultExtractorsFactory (not served on Maven Central): the stand-in player reads WAV, MP3 and MP4 itself.
package b.g.b.a.e;

public class e_2 implements j_2 {
}
