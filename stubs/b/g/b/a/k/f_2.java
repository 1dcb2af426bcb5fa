// Stand-in for ExoPlayer's BandwidthMeter (not served on Maven Central): the 2.9 interface, as NoOpBandwidthMeter implements it.
package b.g.b.a.k;

import android.os.Handler;

public interface f_2 {

    /** BandwidthMeter.EventListener */
    interface a_2 {
    }

    /** addEventListener */
    void a(Handler eventHandler, a_2 eventListener);

    /** removeEventListener */
    void a(a_2 eventListener);

    /** getTransferListener */
    E a();

    /** getBitrateEstimate */
    long b();
}
