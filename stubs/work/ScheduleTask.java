// Stand-in for the event transport's job that stores one event and schedules its upload.
package work;

import event.EventPayload;
import event.TransportContext;
import transport.EventScheduler;

public final class ScheduleTask {
    public final EventScheduler scheduler;
    public final TransportContext context;
    public final EventPayload payload;
    public final int attempt;

    public ScheduleTask(EventScheduler scheduler, TransportContext context, EventPayload payload, int attempt) {
        this.scheduler = scheduler;
        this.context = context;
        this.payload = payload;
        this.attempt = attempt;
    }
}
