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
    public void logInRegistersOneCallPerPairAndJoinsLaterRequests() throws Exception {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        CountDownLatch hold = new CountDownLatch(1);
        executor.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        List<Object> errors = new ArrayList<>();
        CachingClient client = new CachingClient(new ResultCache(new StoreQueue(executor)));
        OfferingIdentifier onError = errors::add;
        for (int i = 0; i < 2; i++) {
            new PurchaseTask(0, onError, client, "anon", "ann", (requests.ConfigRequest) (info, created) -> { }).run();
        }
        new PurchaseTask(0, onError, client, "anon", "bob", (requests.ConfigRequest) (info, created) -> { }).run();
        assertEquals(2, executor.getQueue().size());
        assertEquals(2, ((List) client.cache.callbacks.get(List.of("anon", "ann"))).size());
        hold.countDown();
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        // The stand-in backend is unreachable: all three callers hear the error, once each.
        assertEquals(3, errors.size());
        assertTrue(client.cache.callbacks.isEmpty());
    }

    @Test
    public void configUpdateIsStoredAndRelayedToTheChannel() {
        List<Object> sent = new ArrayList<>();
        ConfigMessage message = new ConfigMessage("{\"entitlements\":{}}");
        Date when = new Date(5);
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
        Object noOffering = new PurchaseTask(LogLevel.PURCHASE, new ProductDetails("p"), null, "o", ProrationMode.DEFERRED).run();
        assertEquals("💰 Product change started:  p null oldProductId: o replacementMode DEFERRED", noOffering);
    }
}
