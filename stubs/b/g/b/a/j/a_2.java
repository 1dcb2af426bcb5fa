// Stand-in for ExoPlayer's AdaptiveTrackSelection (not served on Maven Central): only its Factory (a_3) is used.
package b.g.b.a.j;

public class a_2 {

    /** AdaptiveTrackSelection.Factory */
    public static final class a_3 implements i_2.a_2 {

        public a_3(b.g.b.a.k.f_2 bandwidthMeter) {
        }
    }
}
