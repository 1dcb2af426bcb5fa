/*
 * Runnable that tells the listener held in FlurryAgent.b_4 that a session started, but only for
 * one event state.
 */
package analytics.events;

import b.e.b.id;

import com.flurry.android.FlurryAgent;

final class EventDispatchTask implements Runnable {
    final id event;
    final EventReceiver receiver;

    EventDispatchTask(EventReceiver receiver, id event) {
        this.receiver = receiver;
        this.event = event;
    }

    @Override
    public final void run() {
        int state = this.event.d;
        // event.d is read as 1-based, and only the state equal to id.a_2.e is marked 1 in
        // stateIndex, so every other state returns here.
        if (EventTypeMap.stateIndex[state - 1] != 1) {
            return;
        }
        if (FlurryAgent.b_4 != null) {
            FlurryAgent.b_4.onSessionStarted();
        }
    }
}
