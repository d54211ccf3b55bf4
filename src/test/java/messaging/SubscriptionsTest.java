package messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.SecureStoreHelper;
import config.ConfigKeys;
import util.OperationQueue;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest {
    private final List<String> heard = new ArrayList<>();

    private ConfigKeys listener(String name) {
        return value -> {
            synchronized (heard) {
                heard.add(value instanceof Throwable ? name + ":" + ((Throwable) value).getMessage() : name);
            }
            return null;
        };
    }

    @Test
    public void samePairJoinsOneRequestAndEveryListenerHearsTheResult() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        b8.HttpClient client = new b8.HttpClient();
        Subscriptions subscriptions = new Subscriptions(
                new SecureStoreHelper("key", new OperationQueue(executor), new b8.AppSettings("1.0", "android"), client));
        // Holds the dispatcher until both subscribes are in.
        CountDownLatch gate = new CountDownLatch(1);
        executor.execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        // A server that answers: both listeners of the joined request hear the success.
        client.reachable = true;
        subscriptions.subscribe("room1", "member1", listener("a"), listener("x"));
        subscriptions.subscribe("room1", "member1", listener("b"), listener("x"));
        gate.countDown();
        executor.submit(() -> client.reachable = false).get();
        subscriptions.subscribe("room2", "member1", listener("x"), listener("c"));
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));

        assertEquals(Arrays.asList("/subscribe/member1/room1", "/subscribe/member1/room2"), client.calls);
        assertEquals(Arrays.asList("a", "b", "c:purchases backend unreachable: /subscribe/member1/room2"), heard);
        // Answered pairs are forgotten, so the next subscribe asks again.
        assertTrue(((java.util.Map) subscriptions.subscriptions).isEmpty());
    }
}
