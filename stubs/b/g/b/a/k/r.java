// Stand-in for ExoPlayer's DefaultDataSourceFactory (not served on Maven Central): the player opens files and http(s) URLs itself.
package b.g.b.a.k;

import android.content.Context;

public class r implements k.a_2 {

    public r(Context context, String userAgent) {
    }
}
