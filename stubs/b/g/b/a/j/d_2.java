// Stand-in for ExoPlayer's DefaultTrackSelector (not served on Maven Central): a clip has one track, so there is nothing to select.
package b.g.b.a.j;

public class d_2 extends k {

    public d_2(i_2.a_2 trackSelectionFactory) {
    }
}
