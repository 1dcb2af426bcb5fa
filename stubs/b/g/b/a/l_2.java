// Stand-in for ExoPlayer's ExoPlayerFactory (not served on Maven Central): newSimpleInstance, both forms the code uses.
package b.g.b.a;

import android.content.Context;

public final class l_2 {

    private l_2() {
    }

    public static N a(Context context, K renderersFactory, b.g.b.a.j.k trackSelector, v loadControl) {
        return new N();
    }

    public static N a(Context context, b.g.b.a.j.k trackSelector) {
        return new N();
    }
}
