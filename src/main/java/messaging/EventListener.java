/*
 * Two entry points: one for billing events and one for status events.
 */
package messaging;

import billing.BillingEvent;
import billing.StatusEvent;

/** Receives billing and status events. */
public interface EventListener {
    void dispatchEvent(BillingEvent event);

    void onEventReceived(StatusEvent event);
}
