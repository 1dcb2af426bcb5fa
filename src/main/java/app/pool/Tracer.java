package app.pool;

/**
 * Every method here has an empty body; calls only keep the trace points in place.
 */
public final class Tracer {
    public static void traceMessage(String str) {
    }

    public static void traceWithValue(String str, Object obj) {
    }

    public static void traceWithValues(String str, Object obj, Object obj2, Object obj3) {
    }

    public static void trace() {
    }
}
