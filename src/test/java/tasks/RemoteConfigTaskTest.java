/*
 * Exercises RemoteConfigTask in two roles under Robolectric: as a per-user attribute store over
 * LocalConfigCache that posts unsynced entries through the recording HttpClient stub, and as a
 * disk store for a RemoteConfigDocument. Sync work goes through a StoreQueue on a single-thread
 * executor, so sync() shuts that executor down and waits before any assertion. JUnit builds a new
 * instance for each test method, so each test starts with fresh fields.
 */
package tasks;

import static org.junit.Assert.*;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.purchases.PurchaseTask;
import app.remoteconfig.RemoteConfigDocument;
import app.remoteconfig.TopicEntry;
import app.util.SecureStoreHelper;
import cache.CachedEntry;
import common.ReplacementMode;
import logs.ConfigSource;
import remote.ConfigKey;
import remote.RemoteConfigSource;
import storage.LocalConfigCache;
import store.StoreQueue;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LocalConfigCache cache = new LocalConfigCache();
    /**
     * Records every request path, and fails each call unless a test sets reachable.
     */
    private final b8.HttpClient server = new b8.HttpClient();
    /**
     * Single-use: sync() shuts it down, so each test can sync only once.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final RemoteConfigTask attributes = new RemoteConfigTask(cache,
            new ConfigSource(new SecureStoreHelper("api-key", new StoreQueue(executor), (b8.AppSettings) null, server)), null, false);

    /**
     * Returns the entry's expired flag, which these tests read as synced; an absent key makes the
     * field read throw NullPointerException.
     */
    private boolean synced(String user, String key) {
        return ((CachedEntry) cache.get(user).get(key)).expired;
    }

    @Test
    public void attributesAreKeptUnsyncedAndUnchangedValuesKeepTheirEntry() {
        attributes.setValue(new ConfigKey("$email"), "a@b.c", "u1");
        attributes.putValues("u1", Map.of("$displayName", "Ann"));
        CachedEntry email = (CachedEntry) cache.get("u1").get("$email");
        attributes.storeValues("u1", Map.of("$email", new CachedEntry(new ConfigKey("$email"), "a@b.c", new java.util.Date(), false)));
        // Storing an entry that has the same value keeps the cached object itself, which is
        // checked by reference.
        assertTrue(email == cache.get("u1").get("$email"));
        assertEquals("Ann", ((CachedEntry) cache.get("u1").get("$displayName")).text);
        assertFalse(synced("u1", "$email"));
        // A user with no entries reads as an empty map, not null.
        assertTrue(cache.get("u2").isEmpty());
    }

    @Test
    public void attributionIdIsStoredWithTheFetchedIdentifiersOrAloneWhenCollectionIsOff() {
        // Collection is on, and the lambda plays the identifier fetcher, answering with one
        // android id.
        RemoteConfigTask collecting = new RemoteConfigTask(cache, null, (app, listener) -> listener.invoke(Map.of("$androidId", "id-1")), true);
        collecting.fetch(new RemoteConfigSource("$adjustId"), "u1", "adj-1", RuntimeEnvironment.getApplication());
        assertEquals("id-1", ((CachedEntry) cache.get("u1").get("$androidId")).text);
        assertEquals("adj-1", ((CachedEntry) cache.get("u1").get("$adjustId")).text);
        assertEquals(0, ((cache.RequestCounter) collecting.value).count);
        // With collection off and no fetcher, only the attribution id is stored.
        attributes.fetch(new RemoteConfigSource("$adjustId"), "u2", "adj-2", RuntimeEnvironment.getApplication());
        assertEquals(Set.of("$adjustId"), cache.get("u2").keySet());
    }

    private int sync() throws Exception {
        int[] completions = {0};
        // Counts how often the completion runs; awaitTermination lets the queued posts finish
        // first, and the test fails if they take more than 5 seconds.
        new PurchaseTask(attributes, () -> completions[0]++, ReplacementMode.NONE, null, "u1").run();
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        return completions[0];
    }

    @Test
    public void syncPostsUnsyncedAttributesAndMarksThemSynced() throws Exception {
        attributes.setValue(new ConfigKey("$email"), "a@b.c", "u1");
        attributes.setValue(new ConfigKey("$email"), "x@y.z", "u2");
        server.reachable = true;
        // Two users still give only one completion.
        assertEquals(1, sync());
        // Sorted, so the assertion holds whatever order the posts arrive in.
        assertEquals(List.of("/subscribers/u1/attributes", "/subscribers/u2/attributes"), server.calls.stream().sorted().toList());
        assertTrue(synced("u1", "$email"));
        assertTrue(synced("u2", "$email"));
    }

    @Test
    public void failedSyncLeavesAttributesUnsynced() throws Exception {
        attributes.setValue(new ConfigKey("$email"), "a@b.c", "u1");
        // The post fails with IOException, yet completion still runs once and the entry stays
        // unsynced.
        assertEquals(1, sync());
        assertEquals(1, server.calls.size());
        assertFalse(synced("u1", "$email"));
    }

    @Test
    public void nothingUnsyncedMeansNoPostButCompletion() throws Exception {
        assertEquals(1, sync());
        assertTrue(server.calls.isEmpty());
    }

    @Test
    public void remoteConfigFileRoundTripsAndClears() {
        RemoteConfigTask store = new RemoteConfigTask(context);
        RemoteConfigDocument config = new RemoteConfigDocument(3, Map.of("b1", "{}"), Map.of("ui_config", Map.of("main", new TopicEntry("b1", true))));
        assertTrue(store.writeConfigToDisk(config));
        // The file sits under the no-backup directory, which Android backup leaves out.
        assertEquals(new File(context.getNoBackupFilesDir(), "RevenueCat/remote_config/remote_config.json"), store.getConfigFile());
        assertEquals(config, store.readConfigFromDisk());
        // A fresh instance finds the written file, so the config is not held only in memory.
        assertEquals(config, new RemoteConfigTask(context).getConfig());
        store.clear();
        assertFalse(store.getConfigFile().exists());
        assertNull(store.getConfig());
    }

    @Test
    public void brokenConfigFileReadsAsNone() throws Exception {
        RemoteConfigTask store = new RemoteConfigTask(context);
        File file = store.getConfigFile();
        // The parent folders are created first, because the store has written nothing yet.
        file.getParentFile().mkdirs();
        // A truncated JSON document; reading it gives null rather than an exception.
        Files.write(file.toPath(), "{\"version\":".getBytes());
        assertNull(store.readConfigFromDisk());
    }
}
