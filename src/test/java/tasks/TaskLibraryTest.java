/*
 * Tests a task library under Robolectric. Listeners are attached to a task through listen, the
 * task is completed from another thread or beforehand, and the main looper is idled to see when
 * and on which thread each listener fires. Completion is one-shot: a second setResult throws
 * TaskException naming the first outcome, and an early getResult throws. The last test checks how
 * the five-argument RemoteConfigTask constructor fills in null strings.
 */
package tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bridge.TaskException;
import app.util.TaskRuntimeException;
import queue.TaskDispatcher;

@RunWith(RobolectricTestRunner.class)
public class TaskLibraryTest {
    /**
     * Events in arrival order; the tests compare the whole list, so a missing, extra or repeated
     * delivery fails them.
     */
    private final List<String> heard = new ArrayList<>();

    private void listen(RemoteConfigTask task, Executor onComplete) {
        task.addOnSuccessListener(result -> heard.add("success " + result + " main=" + (Looper.myLooper() == Looper.getMainLooper())));
        task.addOnFailureListener(e -> heard.add("failure " + e.getMessage()));
        ((TaskDispatcher) task.dispatcher).addNotifier(new CompletionNotifier(onComplete, (TaskCompleteListener) t -> heard.add("complete")));
        // Comes after all listeners are added; the failure test relies on listeners added to an
        // already completed task still firing.
        task.notifyIfCompleted();
    }

    @Test
    public void resultReachesSuccessAndCompleteListenersOnceOnTheMainThread() throws Exception {
        TaskCompletionSource source = new TaskCompletionSource();
        listen(source.task, ExecutorHolder.INSTANCE);
        Thread worker = new Thread(() -> source.setResult("r"));
        worker.start();
        worker.join();
        // The worker has set the result, yet nothing is heard until the main looper runs.
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Late completions after success must neither throw nor add events, and the result stays
        // "r".
        source.trySetResult("again");
        source.setException(new Exception("late"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("success r main=true", "complete"), heard);
        assertTrue(source.task.isSuccessful());
        assertEquals("r", source.task.getResult());
    }

    @Test
    public void exceptionReachesFailureListenersAndGetResultRethrowsIt() throws Exception {
        TaskCompletionSource source = new TaskCompletionSource();
        Exception cause = new Exception("boom");
        source.setException(cause);
        ExecutorService pool = Executors.newSingleThreadExecutor();
        listen(source.task, new MainThreadExecutor(pool));
        pool.shutdown();
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
        // Only the completion callback has arrived before the main looper is idled; the failure
        // listener waits for the looper.
        assertEquals(List.of("complete"), heard);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("complete", "failure boom"), heard);
        assertFalse(source.task.isSuccessful());
        // A failed task's getResult throws TaskRuntimeException that wraps the stored exception
        // itself.
        try {
            source.task.getResult();
            fail();
        } catch (TaskRuntimeException e) {
            assertSame(cause, e.getCause());
        }
    }

    @Test
    public void completingTwiceOrReadingEarlyIsRefused() {
        TaskCompletionSource source = new TaskCompletionSource();
        try {
            source.task.getResult();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Task is not yet complete", e.getMessage());
        }
        source.setResult(7);
        try {
            // The message names the first outcome: "result 7" here, and "failure" with the
            // original cause below.
            source.setResult(8);
            fail();
        } catch (TaskException e) {
            assertEquals("Complete with: result 7", e.getMessage());
        }
        TaskCompletionSource failed = new TaskCompletionSource();
        failed.setException(new Exception("x"));
        try {
            failed.setResult(1);
            fail();
        } catch (TaskException e) {
            assertEquals("Complete with: failure", e.getMessage());
            assertEquals("x", e.getCause().getMessage());
        }
        RemoteConfigTask direct = new RemoteConfigTask();
        results.ResultValue value = new results.ResultValue("v");
        direct.setResult(value);
        assertTrue(direct.isSuccessful());
        assertSame(value, direct.getResult());
    }

    @Test
    public void appInfoHolderKeepsPathsAndFallsBackToFlutterDefaults() {
        RemoteConfigTask info = new RemoteConfigTask("libcustom.so", "assets", "/data/app/lib", null, true);
        assertEquals("libcustom.so", info.lock);
        assertEquals("assets", info.context);
        assertEquals("/data/app/lib", info.dispatcher);
        // Null strings fall back to "libapp.so", "flutter_assets" and an empty string.
        RemoteConfigTask defaults = new RemoteConfigTask(null, null, null, "v", false);
        assertEquals("libapp.so", defaults.lock);
        assertEquals("flutter_assets", defaults.context);
        assertEquals("", defaults.dispatcher);
    }
}
