/*
 * Tests DispatchLambda, whose integer kind picks what invoke does with its captured receiver and
 * its argument. Each test builds one with a kind and a receiver, calls invoke, and checks what the
 * receiver collected. The areas covered are billing client requests, entitlement caching in
 * SharedPreferences, error and result listeners, remote config decoding, rewards results and JSON
 * serializer helpers. The BillingClient does its work on a single-thread io executor and posts to
 * a main-thread Handler; settle() waits for the executor and then drains the main looper, so
 * results are in place before assertions.
 */
package billing.callbacks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.*;
import android.os.*;
import app.checkpoints.CheckpointData;
import app.core.UiConfig;
import app.remoteconfig.Topic;
import app.state.StateHolder;
import billingclient.*;
import cache.EntitlementCache;
import common.*;
import entitlements.ProductEntitlements;
import java.util.*;
import java.util.concurrent.*;
import kotlinx.serialization.json.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import purchasescore.ErrorCode;
import rewards.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchLambdaTest {
    /**
     * With a single thread, a task submitted last finishes only after every task submitted before
     * it.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private final BillingClient client = new BillingClient(io, new Handler(Looper.getMainLooper()));
    private final List<Object> received = new ArrayList<>();
    private final List<PurchasesError> errors = new ArrayList<>();

    @After
    public void stop() {
        // Stopping the thread after each test keeps one test's pending work from running into the
        // next.
        io.shutdownNow();
    }

    private void settle() throws Exception {
        // The 5-second bound makes a stuck executor fail the test instead of hanging it.
        io.submit(() -> { }).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PurchaseRequest request(Object params) {
        // All requests in a test share the received and errors lists, so their order is the order
        // the callbacks ran.
        return new PurchaseRequest(params, client, received::add, errors::add);
    }

    @Test
    public void historyAndPurchasesComeFromTheUnpaidStore() throws Exception {
        request(new HistoryRequest("params", "subs")).reset();
        request(new QueryPurchasesRequest("params", "inapp")).reset();
        settle();
        // Subs history comes back as an empty list and inapp purchases as an empty map, in the
        // order they were queued.
        assertEquals(Arrays.asList(Collections.emptyList(), Collections.emptyMap()), received);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void unknownProductTypeOrConnectionErrorReachesTheListener() {
        // The product type "games" is not recognised and gives PurchaseInvalidError.
        request(new HistoryRequest("params", "games")).reset();
        // Kind 0 hands the connection error straight to the request's error listener.
        new DispatchLambda(0, request(new QueryPurchasesRequest("params", "subs")))
                .invoke(new PurchasesError(ErrorCode.NetworkError, "offline"));
        assertEquals(ErrorCode.PurchaseInvalidError, errors.get(0).code);
        assertEquals(ErrorCode.NetworkError, errors.get(1).code);
        assertTrue(received.isEmpty());
    }

    @Test
    public void billingConfigGivesCountryOrTimesOutAfter30Seconds() throws Exception {
        BillingState state = new BillingState();
        client.countryCode = "DE";
        // Kind 1 asks the client for its billing config and passes the country to kind 14, which
        // stores it in BillingState.
        new DispatchLambda(1, new PurchaseCallback(new DispatchLambda(14, state), errors::add)).invoke(client);
        settle();
        assertEquals("DE", state.countryCode);

        // With answers off the client never replies, so only the timeout can end the request.
        client.answers = false;
        DispatchLambda config = new DispatchLambda(1, new PurchaseCallback(new DispatchLambda(14, new BillingState()), errors::add));
        config.invoke(client);
        // No error after 29 seconds and StoreProblemError at 30 shows the limit is exactly 30
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(29, TimeUnit.SECONDS);
        assertTrue(errors.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(ErrorCode.StoreProblemError, errors.get(0).code);

        client.connected = false;
        // When disconnected, the error is delivered during invoke, with no looper idling needed.
        config.invoke(client);
        assertEquals(2, errors.size());
        // The client logged one record per failure, in the order the failures happened.
        assertEquals(Arrays.asList("24/13/-3", "25/13/-1"), client.errors);
    }

    @Test
    public void entitlementMappingsAreCachedAndBlockStoreClearDropsTheUserId() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE);
        EntitlementCache cache = new EntitlementCache(prefs, "app");
        // Kind 7 writes the mapping as JSON under the "app."-prefixed key and records a
        // last-updated time.
        new DispatchLambda(7, new StateHolder(cache))
                .invoke(new ProductEntitlements(Collections.singletonMap("pro", Collections.singletonList("premium"))));
        JSONObject json = new JSONObject(prefs.getString("app.productEntitlementMapping", null));
        assertEquals("premium", json.getJSONObject("product_entitlement_mapping").getJSONObject("pro")
                .getJSONArray("entitlements").getString(0));
        assertTrue(prefs.getLong("app.productEntitlementMappingLastUpdated", 0) > 0);
        prefs.edit().putString("userId", "u1").commit();
        // Kind 23 accepts a null argument and removes the stored user id.
        new DispatchLambda(23, new logging.UserIdCache(prefs, "userId")).invoke(null);
        assertFalse(prefs.contains("userId"));
    }

    @Test
    public void errorsAndResultsReachTheirListeners() {
        PurchasesError e = new PurchasesError(ErrorCode.NetworkError, "x");
        List<Object> got = new ArrayList<>();
        // Kinds 12, 16 and 20 pass the error through unchanged. The ReceiptHolder with a null
        // callback adds nothing.
        new DispatchLambda(12, (ErrorListener) got::add).invoke(e);
        new DispatchLambda(16, (events.FailureCallback) got::add).invoke(e);
        new DispatchLambda(20, new amazon.ReceiptHolder(got::add)).invoke(e);
        new DispatchLambda(20, new amazon.ReceiptHolder(null)).invoke(e);
        // Kind 21 delivers InvalidReceiptError instead of the error it was given.
        new DispatchLambda(21, (ReceiptErrorCallback) got::add).invoke(e);
        new DispatchLambda(6, new ListenerWrapper((ErrorListener) got::add, 17, null)).invoke(e);
        // Given an error, kind 19 reports received as false.
        new DispatchLambda(19, (receipts.ReceiptSink) (error, received, itemErrors) -> got.add(received)).invoke(e);
        // Kind 99 gives the boolean listener true.
        new DispatchLambda(99, (BooleanListener) got::add).invoke(e);
        outcomes.ReceiptResult receipt = new outcomes.ReceiptResult("sku");
        new DispatchLambda(22, (logging.EventSink) request -> got.add(request.result)).invoke(receipt);
        // got now holds e three times, then InvalidReceiptError, e, false, true and the receipt,
        // in that order.
        assertEquals(Arrays.asList(e, e, e), got.subList(0, 3));
        assertEquals(ErrorCode.InvalidReceiptError, ((PurchasesError) got.get(3)).code);
        assertEquals(Arrays.asList(e, Boolean.FALSE, Boolean.TRUE, receipt), got.subList(4, 8));
    }

    @Test
    public void remoteConfigBlobsDecodeOrGiveNull() {
        // Kind 4 decodes the bytes as checkpoint JSON; the unknown "extra" key does not stop
        // decoding.
        CheckpointData checkpoint = (CheckpointData) new DispatchLambda(4, "item").invoke("{\"rules\":[1],\"extra\":0}".getBytes());
        assertEquals(1, checkpoint.getRules().size());
        // Bytes that are not JSON give null rather than throwing.
        assertNull(new DispatchLambda(4, "item").invoke("not json".getBytes()));
        JsonElement ui = Serialization.json.parseToJsonElement(
                "{\"app\":1,\"localizations\":2,\"variable_config\":3,\"custom_variables\":4}");
        // Kind 17 needs all four fields; variable_config 3 is read back as given.
        assertEquals(JsonElementKt.JsonPrimitive(3), ((UiConfig) new DispatchLambda(17, Topic.UiConfig).invoke(ui)).getVariableConfig());
        // An object missing the other fields gives null.
        assertNull(new DispatchLambda(17, Topic.UiConfig).invoke(Serialization.json.parseToJsonElement("{\"app\":1}")));
    }

    @Test
    public void rewardsResultGoesToTheChannel() {
        List<Object> sent = new ArrayList<>();
        holders.Holder holder = new holders.Holder(sent::add);
        // Kind 13 sends a map with failed=false, the reward and the extra rewards for a Success,
        // and failed=true for any other payload.
        new DispatchLambda(13, holder).invoke(new Response(new Success(new Reward("r1", 5), Arrays.asList(new Reward("r2", 1)))));
        new DispatchLambda(13, holder).invoke(new Response(new rewards.Payload() { }));
        Map first = (Map) sent.get(0);
        assertEquals(Boolean.FALSE, first.get("failed"));
        assertEquals("r1", ((Map) first.get("reward")).get("id"));
        assertEquals(1, ((List) first.get("moreRewards")).size());
        assertEquals(Boolean.TRUE, ((Map) sent.get(1)).get("failed"));
    }

    @Test
    public void jsonBranchesNameElementsAndFillTheTree() {
        ic.SerialDescriptorImpl intDescriptor = new ic.SerialDescriptorImpl("kotlin.Int", new String[0], new ic.SerialDescriptorImpl[0]);
        ic.SerialDescriptorImpl descriptor = new ic.SerialDescriptorImpl("Point", new String[] {"x", "y"}, new ic.SerialDescriptorImpl[] {intDescriptor, intDescriptor});
        // Kind 5 names element index 1 as "name: serial name", so 1 gives "y: kotlin.Int".
        assertEquals("y: kotlin.Int", new DispatchLambda(5, descriptor).invoke(1));
        assertEquals("x: kotlin.Int", new DispatchLambda(9, new kc.PluginGeneratedSerialDescriptor(new String[] {"x"}, new ic.SerialDescriptorImpl[] {intDescriptor})).invoke(0));
        List annotations = new ArrayList();
        ic.ClassSerialDescriptorBuilder builder = new ic.ClassSerialDescriptorBuilder("Point", null);
        // Kind 8 gives the builder the serializer's own annotations list, the same object rather
        // than a copy.
        new DispatchLambda(8, new kc.ObjectSerializer("Point", annotations)).invoke(builder);
        assertSame(annotations, builder.annotations);
        mc.JsonTreeEncoder encoder = new mc.JsonTreeEncoder();
        encoder.tagStack.add("outer");
        encoder.tagStack.add("inner");
        // Kind 10 stores the value under the top tag only, "inner", leaving "outer" untouched.
        new DispatchLambda(10, encoder).invoke(JsonElementKt.JsonPrimitive(2));
        assertEquals(Collections.singletonMap("inner", JsonElementKt.JsonPrimitive(2)), encoder.content);
    }
}
