// Stand-in for ExoPlayer's DefaultRenderersFactory (not served on Maven Central): the stand-in player renders nothing itself.
package b.g.b.a;

import android.content.Context;

public class i_2 implements K {

    public i_2(Context context) {
    }
}
