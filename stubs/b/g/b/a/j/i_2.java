// Stand-in for ExoPlayer's TrackSelection (not served on Maven Central): only its Factory type (a_2) is named.
package b.g.b.a.j;

public interface i_2 {

    /** TrackSelection.Factory */
    interface a_2 {
    }
}
