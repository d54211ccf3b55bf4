/*
 * Runnable that sends a keep-alive request through the session's messenger, then reposts itself
 * after intervalMs. Because each run schedules the next, it repeats until its callbacks are
 * removed from the handler. The Handler binds to the constructing thread's Looper, so the task
 * must be built on a thread that has one.
 */
package rtsp;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

/** Keeps a playing session alive: sends OPTIONS every interval (half the session timeout). */
public final class KeepAliveTask implements Runnable {
    private final RtspSession session;
    private final long intervalMs;
    public final Handler handler;
    public boolean started;

    public KeepAliveTask(RtspSession session, long intervalMs) {
        this.session = session;
        this.intervalMs = intervalMs;
        this.handler = new Handler(Looper.myLooper());
    }

    @Override
    public void run() {
        // Sent with the current session id, the session URI and no extra headers.
        session.messenger.i(session.messenger.e(4, session.sessionId, Collections.emptyMap(), session.uri));
        // The next run is timed from this one, so delays add up rather than keeping a fixed rate.
        handler.postDelayed(this, intervalMs);
    }
}
