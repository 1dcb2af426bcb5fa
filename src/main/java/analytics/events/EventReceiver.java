/*
 * Receives an Rb, casts it to id, and hands it to Fb.a().a wrapped in an EventDispatchTask.
 */
package analytics.events;

import b.e.b.Fb;
import b.e.b.Rb;
import b.e.b.Sb;
import b.e.b.id;

final class EventReceiver implements Sb {
    @Override // b.e.b.Sb
    public final void a(Rb rb) {
        id event = (id) rb;
        Fb.a().a(new EventDispatchTask(this, event));
    }
}
