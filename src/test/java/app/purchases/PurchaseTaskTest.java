/*
 * Runs PurchaseTask, whose constructor form decides its job: log in through a caching client,
 * store and relay a config update, or build a product-change log line. The log-in test holds the
 * single store thread behind a latch, so all three log-ins queue before any request runs. This
 * shows that two log-ins for the same pair share one server call, while a different user gets a
 * call of its own. The config test reads the stored message back from ConfigSource's shared
 * default store, and the log-line test compares the returned strings exactly.
 */
package app.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.keyset.KeysetManager;
import app.util.SecureStoreHelper;
import common.LogLevel;
import common.ResultCache;
import models.ConfigMessage;
import models.ConfigSource;
import models.Offering;
import models.OfferingIdentifier;
import products.ProductDetails;
import products.ProrationMode;
import store.StoreQueue;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTaskTest {
    @Test
    public void logInJoinsCallsOfOnePairAndEveryCallerHearsTheAnswerOrError() throws Exception {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        CountDownLatch hold = new CountDownLatch(1);
        // This first job blocks the only worker until hold opens, so every request below waits in
        // the queue behind it, and the reachability change queued at 336 runs between the two
        // server calls.
        executor.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        b8.HttpClient server = new b8.HttpClient();
        server.reachable = true;
        // With status 201, each caller whose call succeeds hears the body followed by created
        // true, recorded as "info:true".
        server.status = 201;
        server.body = "info";
        List<Object> heard = new ArrayList<>();
        CachingClient client = new CachingClient(new ResultCache(new SecureStoreHelper("key", new StoreQueue(executor), null, server)));
        OfferingIdentifier onError = error -> heard.add(String.valueOf(error));
        requests.ConfigRequest onLogIn = (info, created) -> heard.add(info + ":" + created);
        for (int i = 0; i < 2; i++) {
            new PurchaseTask(0, onError, client, "anon", "ann", onLogIn).run();
        }
        // The server goes away after the first call; the next pair's call fails.
        executor.execute(() -> server.reachable = false);
        new PurchaseTask(0, onError, client, "anon", "bob", onLogIn).run();
        hold.countDown();
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        // Three tasks make two requests: the second ann task joins the first one's pending call,
        // so both ann callers hear the same answer. Bob's call runs after reachable is cleared and
        // fails with an IOException.
        assertEquals(List.of("/subscribers/identify", "/subscribers/identify"), server.calls);
        assertEquals(List.of("info:true", "info:true", "java.io.IOException: purchases backend unreachable: /subscribers/identify"), heard);
        // No waiting callbacks remain in the cache once every call has answered or failed.
        assertTrue(client.cache.callbacks.isEmpty());
    }

    @Test
    public void configUpdateIsStoredAndRelayedToTheChannel() {
        List<Object> sent = new ArrayList<>();
        ConfigMessage message = new ConfigMessage("{\"entitlements\":{}}");
        Date when = new Date(5);
        // Besides relaying the message to the sink, run stores the message and the date on
        // ConfigSource.defaultStore, a static shared across instances, which is where the
        // assertions read them.
        new PurchaseTask(1, message, new ConfigSource(), when, Set.of("pro"), new KeysetManager(null, 0, (listeners.MessageSink) sent::add)).run();
        assertEquals(List.of(message), sent);
        assertSame(message, ConfigSource.defaultStore.message);
        assertEquals(when, ConfigSource.defaultStore.date);
    }

    @Test
    public void productChangeLineNamesProductOfferingOldProductAndMode() {
        Object line = new PurchaseTask(LogLevel.PURCHASE, new ProductDetails("pro_yearly"), new Offering("default"), "pro_monthly",
                ProrationMode.DEFERRED).run();
        assertEquals("💰 Product change started:  pro_yearly  - offering: default oldProductId: pro_monthly replacementMode DEFERRED", line);
        // With a null offering, the " - offering: default" part becomes the bare word null, so
        // both forms are checked character for character.
        Object noOffering = new PurchaseTask(LogLevel.PURCHASE, new ProductDetails("p"), null, "o", ProrationMode.DEFERRED).run();
        assertEquals("💰 Product change started:  p null oldProductId: o replacementMode DEFERRED", noOffering);
    }
}
