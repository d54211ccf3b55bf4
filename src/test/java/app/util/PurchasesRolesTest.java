/*
 * Tests SecureStoreHelper roles around purchases: handing a backend call to an executor queue,
 * collecting product ids from offerings JSON, picking the next usable API host, downloading
 * paywall fonts into a cache, a JSON-lines event journal and a factory for a work initializer.
 * Files go to the Robolectric app's cache and files directories, and font work runs on the
 * unconfined dispatcher so the cache can be checked right after each call.
 */
package app.util;

import static org.junit.Assert.*;

import android.content.Context;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PurchasesRolesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // Operations running in order through the backend: messaging.SubscriptionsTest.
    @Test
    public void operationEnqueuedAfterShutdownIsDropped() {
        // The executor is shut down before use, so it rejects new tasks; the call throws
        // AssertionError if it ever runs, so enqueueOperation must drop it without running it or
        // throwing.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.shutdown();
        SecureStoreHelper.enqueueOperation(new b8.BackendCall() {
            @Override
            public void run() {
                throw new AssertionError("ran after shutdown");
            }
        }, new store.StoreQueue(executor), common.ReplacementMode.NONE);
    }

    @Test
    public void productIdsOfOfferingsAreListedOnceInOrderWithoutBlanks() throws Exception {
        JSONObject offerings = new JSONObject("{\"offerings\":["
                + "{\"packages\":[{\"platform_product_identifier\":\"monthly\"},{\"platform_product_identifier\":\" \"}]},"
                + "{\"packages\":[{},{\"platform_product_identifier\":\"yearly\"},{\"platform_product_identifier\":\"monthly\"}]}]}");
        // The blank ' ' id and the package with no id are skipped, and the second 'monthly' is not
        // repeated, so first appearance gives monthly then yearly.
        assertEquals(List.of("monthly", "yearly"), new ArrayList<>(SecureStoreHelper.collectProductIds(offerings)));
    }

    @Test
    public void apiSourceSkipsMalformedHostsUntilNoneIsLeft() throws Exception {
        l8.BackendHosts hosts = new l8.BackendHosts(l8.HostKind.API, List.of("not a url", "https://api2.example/"));
        SecureStoreHelper sources = new SecureStoreHelper((Object) null, hosts, null, null, 0);
        // 'not a url' cannot be parsed as a URL, so the first source comes from the second host;
        // once that host is marked bad none is left and null comes back.
        assertEquals(new URL("https://api2.example/"), sources.nextApiSource().url);
        hosts.markBad(hosts.next(l8.HostKind.API));
        assertNull(sources.nextApiSource());
    }

    @Test
    public void missingFontIsDownloadedOnceReusedAndFetchedAgainWhenItsFileIsGone() throws Exception {
        File dir = new File(context.getCacheDir(), "fonts");
        h9.FontCache cache = new h9.FontCache(dir, () -> Dispatchers.getUnconfined());
        SecureStoreHelper fonts = new SecureStoreHelper(context, cache);
        String url = "https://fonts.example/brand.ttf";
        h9.FontDownload.served.put(url, new byte[] {1, 2, 3});
        List<q7.PaywallFont> entries = List.of(new q7.PaywallFont(new q7.DownloadableFont("serif", "https://fonts.example/serif.ttf")),
                new q7.PaywallFont(new q7.DownloadableFont("Brand", url)), new q7.PaywallFont(new q7.DownloadableFont("Bad", "no url")),
                new q7.PaywallFont("bundled"));

        // Only 'Brand', whose URL has served bytes, is expected in the cache after the first call;
        // the other three entries add nothing.
        fonts.downloadMissingFonts(entries);
        h9.CachedFont entry = (h9.CachedFont) cache.fontsByFamily.get("Brand");
        assertEquals(1, cache.fontsByFamily.size());
        File file = ((h9.FontFile) entry.files.get(0)).file;
        assertTrue(file.exists());

        // With its bytes no longer served, the next call must reuse the cached entry, so the very
        // same object stays.
        h9.FontDownload.served.remove(url);
        fonts.downloadMissingFonts(entries);
        assertSame(entry, cache.fontsByFamily.get("Brand"));

        // Deleting the file makes the entry stale: the next call drops it from both maps, and with
        // nothing served it is not fetched back.
        file.delete();
        fonts.downloadMissingFonts(entries);
        assertTrue(cache.fontsByFamily.isEmpty());
        assertTrue(cache.familyByRequest.isEmpty());
    }

    /**
     * The callback receives a Sequence; toList drains it into the list so the events can be
     * compared after the call.
     */
    private static List<Object> read(SecureStoreHelper journal) {
        List<Object> events = new ArrayList<>();
        journal.readEvents(value -> events.addAll(SequencesKt.toList((Sequence<?>) value)));
        return events;
    }

    @Test
    public void eventJournalAppendsReadsInOrderAndDropsTheFirstLines() throws Exception {
        app.files.FileStore files = new app.files.FileStore(new File(context.getFilesDir(), "events"));
        // Events go as lines into events.jsonl: the first function turns an event into a line,
        // here wrapping its name in braces, and the second turns a line back unchanged.
        SecureStoreHelper journal = new SecureStoreHelper(files, "events.jsonl",
                (ob.ValueFunction) event -> "{" + event + "}", (ob.ValueFunction) line -> line, 21);
        for (String name : List.of("open", "buy", "close")) {
            journal.appendEvent(new u9.TrackedEvent(name));
        }
        assertEquals(List.of("{open}", "{buy}", "{close}"), read(journal));

        // Lines are dropped from the front: removing 2 of 3 leaves '{close}', and removing that
        // last one deletes the file, after which reading yields nothing.
        journal.removeEvents(2);
        assertEquals(List.of("{close}"), read(journal));
        journal.removeEvents(1);
        assertFalse(files.fileFor("events.jsonl").exists());
        assertTrue(read(journal).isEmpty());
    }

    @Test
    public void diFactoryBuildsTheWorkInitializerFromItsProviders() {
        java.util.concurrent.Executor executor = Runnable::run;
        v4.EventStore store = new v4.EventStore() { };
        n7.f_2 scheduler = new n7.f_2(context, null, null, 10, false);
        // get() on the factory built with 1 must return a new helper of type 27 holding the
        // executor, store, scheduler and store in that order.
        SecureStoreHelper initializer = (SecureStoreHelper) new SecureStoreHelper((bb.Provider) () -> executor,
                (bb.Provider) () -> store, scheduler, (bb.Provider) () -> store, 1).get();
        assertEquals(27, initializer.getType());
        assertEquals(Arrays.asList(executor, store, scheduler, store),
                Arrays.asList(initializer.primary, initializer.secondary, initializer.tertiary, initializer.quaternary));
    }
}
