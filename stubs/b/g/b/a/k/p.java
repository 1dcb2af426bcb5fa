// Stand-in for ExoPlayer's DefaultBandwidthMeter (not served on Maven Central): nothing is measured, so it has no listeners and no estimate.
package b.g.b.a.k;

import android.os.Handler;

public class p implements f_2 {

    @Override
    public void a(Handler eventHandler, a_2 eventListener) {
    }

    @Override
    public void a(a_2 eventListener) {
    }

    @Override
    public E a() {
        return null;
    }

    @Override
    public long b() {
        return 0L;
    }
}
