// Stand-in for Toasty's Toasty (es.dmoral.toasty, JitPack only): a = error, c = success; each returns a plain android.widget.Toast with the message.
package d.a.a;

import android.content.Context;
import android.widget.Toast;

public class e_2 {

    public static Toast a(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast a(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast c(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast c(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
