// Stand-in for a Flurry SDK internal (com.flurry.sdk, obfuscated, served nowhere): the SDK's runner, here posting each task to the main looper.
package b.e.b;

import android.os.Handler;
import android.os.Looper;

public final class Fb {
    private static final Fb INSTANCE = new Fb();

    private Fb() {
    }

    public static Fb a() {
        return INSTANCE;
    }

    public void a(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
