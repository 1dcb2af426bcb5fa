// Stand-in for ExoPlayer's DataSource (not served on Maven Central): only its Factory type (a_2) is named.
package b.g.b.a.k;

public interface k {

    /** DataSource.Factory */
    interface a_2 {
    }
}
