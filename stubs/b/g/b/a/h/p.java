// Stand-in for ExoPlayer's ExtractorMediaSource (not served on Maven Central): carries the clip's address (an http(s) URL or a file path) to the player.
package b.g.b.a.h;

import android.net.Uri;
import android.os.Handler;

public final class p implements r {

    /** ExtractorMediaSource.EventListener; the code always passes null. */
    public interface a_2 {
    }

    /** Read by the player when it is prepared with this source. */
    public final Uri uri;

    public p(Uri uri, b.g.b.a.k.k.a_2 dataSourceFactory, b.g.b.a.e.j_2 extractorsFactory, Handler eventHandler, a_2 eventListener) {
        this.uri = uri;
    }
}
