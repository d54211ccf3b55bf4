// Stand-in for the event transport's scheduler: its backends by name and the queue of upload
// jobs.
package transport;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import backend.TransportBackend;
import work.ScheduleTask;

public final class EventScheduler {
    public interface WorkQueue {
        void enqueue(ScheduleTask task);
    }

    public static final Logger logger = Logger.getLogger("TransportRuntime");

    public final Map<String, TransportBackend> backends = new HashMap<>();
    public final WorkQueue executor;

    public EventScheduler(WorkQueue executor) {
        this.executor = executor;
    }
}
