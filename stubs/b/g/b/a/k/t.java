// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory (not served on Maven Central): the player opens http(s) URLs itself.
package b.g.b.a.k;

public class t implements k.a_2 {

    public t(String userAgent) {
    }
}
