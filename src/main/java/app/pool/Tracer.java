/*
 * Tracing hooks whose bodies are all empty; calling them only evaluates their arguments.
 */
package app.pool;

public final class Tracer {
    public static void traceMessage(String message) {
    }

    public static void traceWithValue(String message, Object value) {
    }

    public static void traceWithValues(String message, Object first, Object second, Object third) {
    }

    public static void trace() {
    }
}
