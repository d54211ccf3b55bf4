/*
 * Tests two coroutine-based SecureStoreHelper roles: a start-up runner that passes a
 * FileDataStore's data through a list of transforms once, and a write queue bound to a coroutine
 * scope. The runner's suspend method is driven from Java through runBlocking, which blocks until
 * it returns and rethrows any failure, so assertThrows can see a failed run.
 */
package app.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.channels.Channel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataStoreRolesTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private static void runOnce(SecureStoreHelper start) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> start.runOnce(continuation));
    }

    @Test
    public void startTasksRunOnceAndTheirDataIsWrittenAndCached() throws Exception {
        File file = folder.newFile("store.txt");
        Files.writeString(file.toPath(), "a");
        o0.FileDataStore store = new o0.FileDataStore(file);
        AtomicInteger runs = new AtomicInteger();
        SecureStoreHelper start = new SecureStoreHelper(store, List.of((ob.ValueFunction) data -> {
            runs.incrementAndGet();
            return data + "b";
        }));

        // Two calls on the same runner check the once-only rule: the counter must stay at 1 and
        // the file must hold 'a' + 'b' = 'ab', not 'abb'.
        runOnce(start);
        runOnce(start);

        assertEquals(1, runs.get());
        assertEquals("ab", Files.readString(file.toPath()));
        assertEquals("ab", ((o0.Data) store.cache.state).value);
    }

    @Test
    public void failedStartIsRetriedByTheNextCall() throws Exception {
        File file = folder.newFile("retry.txt");
        o0.FileDataStore store = new o0.FileDataStore(file);
        // Starting at 1, getAndDecrement lets only the first call see a value above 0 and throw;
        // every later call returns 'migrated'.
        AtomicInteger failures = new AtomicInteger(1);
        SecureStoreHelper start = new SecureStoreHelper(store, List.of((ob.ValueFunction) data -> {
            if (failures.getAndDecrement() > 0) {
                throw new IllegalStateException("migration failed");
            }
            return "migrated";
        }));

        assertThrows(IllegalStateException.class, () -> runOnce(start));
        // A failed run must not count as done, so this second call runs the transform again and
        // its result reaches the store's cache.
        runOnce(start);

        assertEquals("migrated", ((o0.Data) store.cache.state).value);
    }

    @Test
    public void writeQueueReportsScopeEndAndClosesItsChannel() {
        CompletableJob job = JobKt.Job(null);
        List<Throwable> ends = new ArrayList<>();
        SecureStoreHelper queue = new SecureStoreHelper((kotlinx.coroutines.CoroutineScope) () -> job, ends::add, message -> { });

        // Cancelling the job ends the scope; the end handler must be called exactly once and the
        // queue's channel must refuse further sends.
        job.cancel(null);

        assertEquals(1, ends.size());
        assertTrue(((Channel) queue.tertiary).isClosedForSend());
    }
}
