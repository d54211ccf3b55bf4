/*
 * Schedules each track release as a task on a lazily created, process-wide single-thread executor,
 * counting pending releases under one lock.
 */
package sink;

import android.media.AudioTrack;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import audio.ReleaseListener;
import task.TaskRunner;

/**
 * Releases AudioTracks on one shared background thread, so a slow release never blocks
 * playback. The thread lives while releases are pending; the last release shuts it down.
 */
public final class TrackReleaser {
    public static final Object releaseLock = new Object();
    public static int pendingReleases;
    public static ExecutorService releaseExecutor;

    private TrackReleaser() {
    }

    /** Flushes and releases the track off this thread, then tells the listener on handler. */
    public static void releaseAsync(AudioTrack track, Handler handler, ReleaseListener listener) {
        // The counter and the executor reference are static and shared, so every read or write of
        // them must hold releaseLock.
        synchronized (releaseLock) {
            // Whenever the executor is null, a fresh single thread is created, so one always
            // exists before the task is queued; tasks run in submission order.
            if (releaseExecutor == null) {
                releaseExecutor = Executors.newSingleThreadExecutor();
            }
            pendingReleases++;
            releaseExecutor.execute(new TaskRunner(track, handler, listener, 1));
        }
    }
}
