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
                heard.add(name + ":" + ((Throwable) value).getMessage());
            }
            return null;
        };
    }

    @Test
    public void samePairJoinsOneRequestAndEveryListenerHearsTheResult() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        b8.h0_2 client = new b8.h0_2();
        Subscriptions subscriptions = new Subscriptions(
                new SecureStoreHelper("key", new OperationQueue(executor), new b8.a_2("1.0", "android"), client));
        // Holds the dispatcher until both subscribes are in.
        CountDownLatch gate = new CountDownLatch(1);
        executor.execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        ConfigKeys unused = value -> null;
        subscriptions.subscribe("room1", "member1", unused, listener("a"));
        subscriptions.subscribe("room1", "member1", unused, listener("b"));
        subscriptions.subscribe("room2", "member1", unused, listener("c"));
        gate.countDown();
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));

        assertEquals(Arrays.asList("/subscribe/member1/room1", "/subscribe/member1/room2"), client.calls);
        String error = ":purchases backend unreachable: /subscribe/member1/room";
        assertEquals(Arrays.asList("a" + error + 1, "b" + error + 1, "c" + error + 2), heard);
        // Answered pairs are forgotten, so the next subscribe asks again.
        assertTrue(((java.util.Map) subscriptions.subscriptions).isEmpty());
    }
}
