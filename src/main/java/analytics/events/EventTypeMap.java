package analytics.events;

import b.e.b.id;

final class EventTypeMap {
    // Maps event states to the cases handled by EventDispatchTask
    static final int[] stateIndex = new int[id.a_2.a().length];

    static {
        try {
            stateIndex[id.a_2.e - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
