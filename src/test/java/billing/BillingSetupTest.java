/*
 * Feeds billing setup results to BillingClientImpl by running a kind-18 TaskRunnable and draining
 * the Robolectric main looper. The tests then check the connected listener, queued requests,
 * diagnostics events and the reconnect schedule. The fake ProductResponseCache returns this test's
 * productDetails for one feature query and counts startConnection calls, so a reconnect shows up
 * as a rise in connections. Virtual time is advanced with after(), so the tests can pin the exact
 * millisecond at which a scheduled reconnect fires.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.dispatch.TaskRunnable;
import billingapi.ProductResponse;
import billingapi.ProductResponseCache;
import diagnostics.BillingListener;
import purchases.AppInfo;
import purchasescore.BillingError;
import purchasescore.ErrorCode;

/** TaskRunnable kind 18: the Play billing setup result. */
@RunWith(RobolectricTestRunner.class)
public class BillingSetupTest {
    private final List<Object> events = new ArrayList<>();
    private ProductResponse productDetails;
    private int connections;
    /**
     * Only the feature "fff" yields productDetails; every other feature gets null.
     */
    private final BillingClientImpl client = new BillingClientImpl(new ProductResponseCache() {
        @Override
        public ProductResponse get(String featureType) {
            return "fff".equals(featureType) ? productDetails : null;
        }

        @Override
        public void startConnection(BillingClientImpl wrapper) {
            connections++;
        }
    }, () -> events.add("connected"), null);

    /**
     * Idling the main looper makes anything the result posted run before the test asserts.
     */
    private void setupFinished(int code, String debugMessage) {
        new TaskRunnable(new ProductResponse(code, debugMessage), 18, client).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void after(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void successNotifiesTheListenerRunsQueuedRequestsAndResetsTheDelay() {
        // Raising the delay first lets the test see that a success puts it back to 1000 ms.
        client.retryDelayMs = 8000;
        // The queued request records "ran" when it gets a null error, and the error object
        // otherwise.
        client.enqueue(error -> events.add(error == null ? "ran" : error));
        setupFinished(0, "");
        assertEquals(Arrays.asList("connected", "ran"), events);
        assertEquals(1000, client.retryDelayMs);
    }

    @Test
    public void successReportsUnsupportedProductDetailsToDiagnostics() {
        client.billingListener = new BillingListener(new AppInfo("40.1", null));
        // Code -2 from the product-details check is the case that a successful setup reports to
        // diagnostics.
        productDetails = new ProductResponse(-2, "not on this device");
        setupFinished(0, "");
        List<Map<String, Object>> sent = client.billingListener.events();
        assertEquals(1, sent.size());
        assertEquals("product_details_not_supported", sent.get(0).get("name"));
        Map properties = (Map) sent.get(0).get("properties");
        assertEquals(Arrays.asList("play_store_version", "play_services_version", "billing_response_code", "billing_debug_message"),
                new ArrayList<>(properties.keySet()));
        // AppInfo was built with null as its second argument, and that property reads as an empty
        // string.
        assertEquals(Arrays.asList("40.1", "", -2, "not on this device"), new ArrayList<>(properties.values()));
        // A later success whose product-details check returns 0 adds no second event.
        productDetails = new ProductResponse(0, "");
        setupFinished(0, "");
        assertEquals(1, client.billingListener.events().size());
    }

    @Test
    public void unavailableBillingFailsQueuedRequestsWithoutReconnecting() {
        client.enqueue(events::add);
        // Codes 3 and -2 both fail queued requests at once, with different error codes and
        // messages.
        setupFinished(3, "Google Play In-app Billing API version is less than 3");
        client.enqueue(events::add);
        setupFinished(-2, "other");
        BillingError old = (BillingError) events.get(0);
        assertEquals(ErrorCode.StoreProblemError, old.code);
        assertTrue(old.underlyingErrorMessage, old.underlyingErrorMessage.startsWith(
                "Billing is not available in this device. Make sure there's an account configured in Play Store."));
        BillingError other = (BillingError) events.get(1);
        assertEquals(ErrorCode.PurchaseNotAllowedError, other.code);
        assertEquals("Billing is not available in this device. DebugMessage: other. ErrorCode: FEATURE_NOT_SUPPORTED.",
                other.underlyingErrorMessage);
        // A full virtual minute passes with no connection attempt, so neither result scheduled a
        // retry.
        after(60_000);
        assertEquals(0, connections);
    }

    @Test
    public void failuresReconnectWithADoublingDelayCappedAt15Minutes() {
        // A general error schedules a reconnect and doubles the delay from its 1000 ms start to
        // 2000.
        setupFinished(6, "boom");
        assertTrue(client.reconnectScheduled);
        assertEquals(2000, client.retryDelayMs);
        assertTrue(ShadowLog.getLogsForTag("[Purchases] - WARN").stream()
                .anyMatch(log -> log.msg.endsWith("Billing client error: DebugMessage: boom. ErrorCode: ERROR.")));
        // A result while a reconnect is pending schedules nothing more.
        setupFinished(-1, "");
        assertEquals(2000, client.retryDelayMs);
        // The reconnect fires after the delay in force when it was scheduled: 1000 ms, not the
        // doubled 2000. So nothing happens at 999 ms and one connection is made at 1000.
        after(999);
        assertEquals(0, connections);
        after(1);
        assertEquals(1, connections);
        assertFalse(client.reconnectScheduled);
        client.retryDelayMs = 600_000;
        // Doubling 600000 would give 1200000, so the 900000 ms cap applies. The reconnect just
        // scheduled still waits the old 600000.
        setupFinished(12, "");
        assertEquals(900_000, client.retryDelayMs);
        after(600_000);
        // Once the delay is capped, a further failure leaves it at 900000.
        setupFinished(2, "");
        assertEquals(900_000, client.retryDelayMs);
        // Item errors only warn.
        after(900_000);
        // Connections have come at the 1000, 600000 and 900000 ms waits, and code 7 schedules no
        // fourth.
        setupFinished(7, "");
        assertFalse(client.reconnectScheduled);
        assertEquals(3, connections);
    }
}
