// Stand-in for a Flurry SDK internal (com.flurry.sdk, obfuscated, served nowhere): the session event, d being its state (1-based).
package b.e.b;

public class id extends Rb {
    public int d;

    /** The session states: 1 to 5, e (5) being "session started". */
    public static final class a_2 {
        public static final int e = 5;

        private a_2() {
        }

        /** values */
        public static int[] a() {
            return new int[]{1, 2, 3, 4, 5};
        }
    }
}
